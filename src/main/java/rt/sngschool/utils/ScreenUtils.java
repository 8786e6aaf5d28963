package rt.sngschool.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * View layout helpers.
 */
public class ScreenUtils {

    /**
     * Sets the view's margins in pixels, e.g. a top margin of the status bar height under a
     * translucent status bar. Views whose layout params carry no margins are left unchanged.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
