package rt.sngschool.utils.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import rt.sngschool.R;

/**
 * The delete / copy bubble over one's own comment.
 */
public class PopupWindow_deletecopy {

    /**
     * Shows the bubble centred above the anchor. A tap on either entry closes it and is passed
     * to the listener with the entry as view (R.id.tv_delete or R.id.tv_copy).
     */
    public static PopupWindow showTipPopupWindow(Activity activity, View anchor,
                                                 final View.OnClickListener listener) {
        View content = LayoutInflater.from(activity).inflate(R.layout.rt_popup_delete_copy, null);
        final PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
        content.findViewById(R.id.tv_delete).setOnClickListener(click);
        content.findViewById(R.id.tv_copy).setOnClickListener(click);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        window.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2,
                location[1] - content.getMeasuredHeight());
        return window;
    }
}
