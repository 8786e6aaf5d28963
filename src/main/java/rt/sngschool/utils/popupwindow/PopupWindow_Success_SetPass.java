/*
 * Builds the popup from its layout without showing it, so the caller must show it. Once shown, it
 * closes on back, on a tap outside or on a tap on its content.
 */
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
 * "Password set" confirmation after resetting a forgotten password. A tap anywhere closes it.
 */
public class PopupWindow_Success_SetPass extends PopupWindow {

    public PopupWindow_Success_SetPass(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rt_popup_success_setpass, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the back key and outside taps reach this window, so it can be
        // dismissed without tapping the content.
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets the platform dismiss the popup on an outside touch,
        // and transparency keeps only the layout visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
