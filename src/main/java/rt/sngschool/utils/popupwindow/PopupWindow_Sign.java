package rt.sngschool.utils.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import rt.sngschool.R;

/**
 * The points reward shown after signing in; the caller fills R.id.tv_jifennum in view. A tap
 * anywhere closes it.
 * <p>
 * It wraps a PopupWindow instead of extending it: SignActivity passes the generic
 * {@code findViewById(...)} straight to showAtLocation, which against PopupWindow's
 * (View, ...) / (IBinder, ...) overloads does not compile on SDK 26+.
 */
public class PopupWindow_Sign {
    public View view;
    private final PopupWindow popupWindow;

    public PopupWindow_Sign(Activity activity) {
        view = LayoutInflater.from(activity).inflate(R.layout.rt_popup_sign, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /** Shows the popup over parent, as PopupWindow.showAtLocation(View, int, int, int). */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }
}
