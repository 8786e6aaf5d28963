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
 * Full-width preview of an article being written, shown under the title bar; the caller fills
 * R.id.tv_title, R.id.tv_name and the list R.id.yulan_rcv in view. Back or a tap outside closes
 * it.
 */
public class Popup_Yuran extends PopupWindow {
    public View view;

    public Popup_Yuran(Activity activity) {
        view = LayoutInflater.from(activity).inflate(R.layout.rt_popup_yulan, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
