/*
 * Shows one level of a teacher picker. Rows with an empty userId are departments and the rest are
 * teachers; each checkbox mirrors whether its id is a key in MyApplication's BMmap or PEOPLEmap.
 * The constructor counts the already-selected rows into selectNum, which callers read and move
 * with getAllChecknum and setAllCheckNum. Checkbox changes only reach the OnCheckListener set
 * through setonCheckClickListener; the maps are not changed here.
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

public class RecycleView_NoticeTreeAdapter extends BaseRecycleViewAdapter_T<NoticeTeacherTreeBean> {
    private List<NoticeTeacherTreeBean> mDataList;
    private int selectNum = 0;

    public RecycleView_NoticeTreeAdapter(Context context, int layoutId, List<NoticeTeacherTreeBean> mDataList) {
        super(context, layoutId, mDataList);
        this.mDataList = mDataList;
        // Department rows match BMmap by id, and teacher rows match PEOPLEmap by userId. For
        // example, one stored department plus two teachers, one of them stored, starts selectNum
        // at 2. userId must be non-null, since equals is called on it.
        for (NoticeTeacherTreeBean data : mDataList) {
            if (data.getUserId().equals("") ? MyApplication.getInstance().BMmap.containsKey(data.getId())
                    : MyApplication.getInstance().PEOPLEmap.containsKey(data.getUserId())) {
                selectNum++;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final NoticeTeacherTreeBean data) {
        ImageView iv_right = (ImageView) holder.setViewBind(R.id.iv_right);
        ImageView iv_head = (ImageView) holder.setViewBind(R.id.iv_head);
        TextView tv_name = (TextView) holder.setViewBind(R.id.tv_name);
        // The avatar is loaded for every row and then hidden on department rows below.
        holder.setImageLoader(R.id.iv_head, data.getAvatarImg());
        CheckBox checkBox = (CheckBox) holder.setViewBind(R.id.checkBox);
        // The previous listener is detached first, so setChecked on a recycled checkbox does not
        // report a change for the old row.
        checkBox.setOnCheckedChangeListener(null);
        if(data.getUserId().equals("")){
            iv_right.setVisibility(View.VISIBLE);
            iv_head.setVisibility(View.GONE);
            tv_name.setText(data.getDepartmentName());
            String id = data.getId();
            // For both departments and teachers, the presence of the key alone checks the box.
            if(MyApplication.getInstance().BMmap.containsKey(id)){
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }
        }else{
            iv_right.setVisibility(View.GONE);
            iv_head.setVisibility(View.VISIBLE);
            tv_name.setText(data.getTeacherName());
            String id = data.getUserId();
            if(MyApplication.getInstance().PEOPLEmap.containsKey(id)){
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (OnCheckListener != null) {
                    // Department rows pass an empty userId, so the listener must use position to
                    // find the department.
                    OnCheckListener.OnCheckClick(position, isChecked, data.getUserId());
                }
            }
        });

    }




    /**
     * Returns the number of rows that had a stored entry when the adapter was made. Callers move
     * it through setAllCheckNum.
     */
    public int getAllChecknum() {
        return selectNum;
    }

    /**
     * Overwrites the count with no check, so callers keep it in line with BMmap and PEOPLEmap.
     */
    public void setAllCheckNum(int selectNum) {
        this.selectNum = selectNum;
    }




    public void setonCheckClickListener(OnCheckListener OnCheckListener) {
        this.OnCheckListener = OnCheckListener;
    }

    private OnCheckListener OnCheckListener = null;

    public interface OnCheckListener {
        void OnCheckClick(int position, boolean isChecked, String id);
    }

}
