/*
 * Binds a tree level of approvers. A row with an empty userId is a department, shown with its name
 * and an arrow. Any other row is a teacher, shown with an avatar and name. The hidden checkbox
 * mirrors selections kept in the application's BMmap (department ids) and PEOPLEmap (user ids),
 * and a counter tracks checked rows as they bind.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.fabu.NoticeTeacherTreeBean;

public class RecycleView_ApprovalTreeAdapter extends BaseRecycleViewAdapter_T<NoticeTeacherTreeBean> {

    private OnCheckListener OnCheckListener = null;
    private List<NoticeTeacherTreeBean> mDataList;

    /**
     * Grows by one on every bind of a checked row, including rebinds of the same row after
     * scrolling; setAllCheckNum overwrites it.
     */
    private int selectNum = 0;


    public RecycleView_ApprovalTreeAdapter(Context context, int item, List<NoticeTeacherTreeBean> data) {
        super(context, item, data);
        mDataList = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final NoticeTeacherTreeBean mBean) {

        final ImageView iv_right = (ImageView) holder.setViewBind(R.id.iv_right);
        final ImageView iv_head = (ImageView) holder.setViewBind(R.id.iv_head);
        final TextView tv_name = (TextView) holder.setViewBind(R.id.tv_name);
        holder.setImageLoader(R.id.iv_head, mBean.getAvatarImg());
        CheckBox checkBox = (CheckBox) holder.setViewBind(R.id.checkBox);
        checkBox.setVisibility(View.GONE);

        // The old listener is removed before setChecked, so restoring state on a recycled view
        // does not report a change for the previous row.
        checkBox.setOnCheckedChangeListener(null);
        // userId must be non-null. Empty marks a department, whose checked state is looked up by
        // department id.
        if (mBean.getUserId().equals("")) {
            iv_right.setVisibility(View.VISIBLE);
            iv_head.setVisibility(View.GONE);
            tv_name.setText(mBean.getDepartmentName());
            String id = mBean.getId();
            if (MyApplication.getInstance().BMmap.containsKey(id)) {
                checkBox.setChecked(true);
                selectNum++;

            } else {

                checkBox.setChecked(false);

            }


        } else {
            iv_right.setVisibility(View.GONE);
            iv_head.setVisibility(View.VISIBLE);
            tv_name.setText(mBean.getTeacherName());
            final String userId = mBean.getUserId();

            // Teachers are looked up by user id in PEOPLEmap.
            if (MyApplication.getInstance().PEOPLEmap.containsKey(userId)) {
                checkBox.setChecked(true);
                selectNum++;

            } else {
                checkBox.setChecked(false);

            }

        }
        // The callback always receives getUserId(), which is empty for department rows.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (OnCheckListener != null) {
                    OnCheckListener.OnCheckClick(position, isChecked, mBean.getUserId());
                }
            }
        });
    }

    public int getAllChecknum() {
        return selectNum;
    }

    public void setAllCheckNum(int allCheckNum) {
        this.selectNum = allCheckNum;
    }

    public void setonCheckClickListener(RecycleView_ApprovalTreeAdapter.OnCheckListener OnCheckListener) {
        this.OnCheckListener = OnCheckListener;
    }

    /**
     * Reports the row position, the new checked state and the row's user id.
     */
    public interface OnCheckListener {
        void OnCheckClick(int position, boolean flag, String id);
    }
}
