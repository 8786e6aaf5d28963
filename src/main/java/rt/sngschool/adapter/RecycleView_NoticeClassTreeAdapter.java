/*
 * Shows one level of a grade and class picker. Rows with an empty classId are grades and the rest
 * are classes; each checkbox reflects the selections kept in MyApplication's Grademap and
 * Classmap. The constructor counts the already-selected rows into selectNum, which callers read
 * and update with getAllChecknum and setAllCheckNum. Checkbox changes are not written to the maps
 * here; they go only to the OnCheckListener set with setonCheckClickListener, which must keep the
 * maps and the count in step.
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
import rt.sngschool.bean.fabu.NoticeClassTreeBean;

public class RecycleView_NoticeClassTreeAdapter extends BaseRecycleViewAdapter_T<NoticeClassTreeBean> {
    private List<NoticeClassTreeBean> mDataList;
    private int selectNum = 0;


    public RecycleView_NoticeClassTreeAdapter(Context context, int layoutId, List<NoticeClassTreeBean> mDataList) {
        super(context, layoutId, mDataList);
        this.mDataList = mDataList;
        // A grade row counts when its gradeId is a key in Grademap, whatever the stored value; a
        // class row counts when its classId is a key in Classmap. For example, two grades and
        // three classes, with one grade and two classes stored, gives selectNum 3. getClassId must
        // be non-null.
        for (NoticeClassTreeBean data : mDataList) {
            if (data.getClassId().equals("") ? MyApplication.getInstance().Grademap.containsKey(data.getGradeId())
                    : MyApplication.getInstance().Classmap.containsKey(data.getClassId())) {
                selectNum++;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final NoticeClassTreeBean data) {
        ImageView iv_right = (ImageView) holder.setViewBind(R.id.iv_right);
        ImageView iv_head = (ImageView) holder.setViewBind(R.id.iv_head);
        // The head image is hidden for every row in this list.
        iv_head.setVisibility(View.GONE);
        TextView tv_name = (TextView) holder.setViewBind(R.id.tv_name);
        CheckBox checkBox = (CheckBox) holder.setViewBind(R.id.checkBox);
        // The old listener is removed before setChecked, so restoring state on a recycled checkbox
        // does not fire the previous row's callback.
        checkBox.setOnCheckedChangeListener(null);
        if (data.getClassId().equals("")) {
            // The iv_right image appears only on grade rows.
            iv_right.setVisibility(View.VISIBLE);
            tv_name.setText(data.getGradeName());
            String id = data.getGradeId();
            if (MyApplication.getInstance().Grademap.containsKey(id)) {
                // For grades, the box takes the stored Boolean, so a key mapped to false shows
                // unchecked. Class rows only need the key to be present.
                checkBox.setChecked(MyApplication.getInstance().Grademap.get(id));
            } else {
                checkBox.setChecked(false);
            }
        } else {
            iv_right.setVisibility(View.GONE);
            tv_name.setText(data.getClassName());
            String id = data.getClassId();
            if (MyApplication.getInstance().Classmap.containsKey(id)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (OnCheckListener != null) {
                    // A grade row passes its empty classId, so the listener must use position to
                    // tell which grade changed.
                    OnCheckListener.OnCheckClick(position, isChecked, data.getClassId());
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

    public void setAllCheckNum(int selectNum) {
        // Overwrites the count without any check, so the caller must keep it matching the maps.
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
