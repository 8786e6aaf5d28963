package rt.sngschool.utils.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import rt.sngschool.R;

/**
 * The like / comment menu of a class circle post, shown to the left of the post's menu button.
 * Item 0 is like (its title is switched to "cancel" for a post already liked), item 1 comment.
 */
public class SnsPopupWindow extends PopupWindow implements View.OnClickListener {
    private final ArrayList<ActionItem> mActionItems = new ArrayList<>();
    private final TextView zanView;
    private final TextView commentView;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }

    public SnsPopupWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.rt_popup_sns, null);
        zanView = view.findViewById(R.id.tv_sns_zan);
        commentView = view.findViewById(R.id.tv_sns_comment);
        zanView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mActionItems.add(new ActionItem(context.getString(R.string.zan)));
        mActionItems.add(new ActionItem(context.getString(R.string.pinglun)));
        showTitles();
    }

    public ArrayList<ActionItem> getmActionItems() {
        return mActionItems;
    }

    public void setmItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /** Shows the current item titles (after mTitle was changed) and updates a shown window. */
    @Override
    public void update() {
        showTitles();
        super.update();
    }

    private void showTitles() {
        zanView.setText(mActionItems.get(0).mTitle);
        commentView.setText(mActionItems.get(1).mTitle);
    }

    /** Shows the menu left of the anchor, vertically centred on it; a second call closes it. */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            dismiss();
            return;
        }
        showTitles();
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - content.getMeasuredWidth(),
                location[1] + (anchor.getHeight() - content.getMeasuredHeight()) / 2);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int position = v == zanView ? 0 : 1;
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(mActionItems.get(position), position);
        }
    }
}
