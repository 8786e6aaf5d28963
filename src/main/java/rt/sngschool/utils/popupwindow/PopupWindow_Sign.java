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
 */
public class PopupWindow_Sign extends PopupWindow {
    public View view;

    public PopupWindow_Sign(Activity activity) {
        view = LayoutInflater.from(activity).inflate(R.layout.rt_popup_sign, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
