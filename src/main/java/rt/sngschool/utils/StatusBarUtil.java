package rt.sngschool.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode.
 */
public class StatusBarUtil {

    /**
     * Returns the light-mode type this system supports: 1 on Android 6.0 and later, 0 where dark
     * status bar icons are not possible.
     */
    public static int StatusBarLightMode(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 1 : 0;
    }

    /** Switches the status bar to dark icons on a light background, for the given type. */
    public static void StatusBarLightMode(Activity activity, int type) {
        if (type == 1) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setColor(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    /** Colours the status bar, darkened by alpha (0 to 255). */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(darken(color, alpha));
    }

    /** Lets the content draw under a transparent status bar. */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Transparent status bar over an image; the view that must stay below the bar is moved down by
     * the bar's height.
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        transparencyBar(activity);
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.topMargin += statusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int darken(int color, int alpha) {
        float a = 1 - alpha / 255f;
        return Color.rgb((int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a));
    }
}
