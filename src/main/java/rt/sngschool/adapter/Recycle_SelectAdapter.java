/*
 * Lists a teacher's classes with checkboxes for choosing which classes receive a homework. Checked
 * state lives in two maps on MyApplication keyed by classId: homeworkMapClassId holds the flag and
 * homeworkMapGradeId holds the chosen beans. Because of this, selections survive scrolling and are
 * shared with other code that reads them. Checkbox taps update only those maps, while
 * setSelectItem also keeps the local mSelectList and rebinds the row.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.fabu.TeacherClassBean;

public class Recycle_SelectAdapter extends BaseRecycleViewAdapter_T<TeacherClassBean> {
    private List<TeacherClassBean> mDataList;
    private Context mContext;
    /**
     * Changed only by setSelectItem and replaced by setList. Checkbox taps do not touch it.
     */
    private List<TeacherClassBean> mSelectList = new ArrayList<>();

    public Recycle_SelectAdapter(Context context, int layoutResId, List<TeacherClassBean> data) {
        super(context, layoutResId, data);
        mContext = context;
        mDataList = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final TeacherClassBean bean) {
        holder.setText(R.id.tv_bookgriend_name, bean.getGradeName() + bean.getClassName());

        final String classId = bean.getClassId();
        holder.getView(R.id.iv_bookgriend_headpic).setVisibility(View.GONE);
        final CheckBox checkBox = (CheckBox) holder.setViewBind(R.id.checkBox);

        // Clearing first ensures no listener from an earlier bind fires while this one is
        // replaced.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MyApplication.getInstance().homeworkMapClassId.put(classId, isChecked);
                if (isChecked) {
                    MyApplication.getInstance().homeworkMapGradeId.put(classId, bean);
                } else {
                    MyApplication.getInstance().homeworkMapGradeId.remove(classId);
                }
            }
        });


        // A classId seen for the first time defaults to unchecked and any grade entry is dropped.
        // This means the get on the next line never unboxes a null Boolean.
        if (MyApplication.getInstance().homeworkMapClassId.get(classId) == null) {
            MyApplication.getInstance().homeworkMapClassId.put(classId, false);
            MyApplication.getInstance().homeworkMapGradeId.remove(classId);
        }
        // The new listener is already attached, so restoring a different state calls it, and it
        // writes back the same value together with the matching grade entry.
        checkBox.setChecked(MyApplication.getInstance().homeworkMapClassId.get(classId));
    }

    public void setSelectItem(int position, String classId, TeacherClassBean bean) {
        // The classId must already be in the map, for example from an earlier bind, because
        // unboxing a missing entry throws NullPointerException.
        if (MyApplication.getInstance().homeworkMapClassId.get(classId)) {
            MyApplication.getInstance().homeworkMapClassId.put(classId, false);
            MyApplication.getInstance().homeworkMapGradeId.remove(classId);
            // position indexes the list given to the constructor, so it must match the bound row.
            mSelectList.remove(mDataList.get(position));
        } else {
            MyApplication.getInstance().homeworkMapClassId.put(classId, true);
            MyApplication.getInstance().homeworkMapGradeId.put(classId, bean);
            mSelectList.add(mDataList.get(position));
        }
        // The rebind reads the updated map and moves the checkbox to match it.
        notifyItemChanged(position);
    }

    public Map<String, Boolean> getMap() {
        // Returns the application-wide map itself, so changes made through it reach every adapter.
        return MyApplication.getInstance().homeworkMapClassId;
    }

    public List<TeacherClassBean> getList() {
        return mSelectList;
    }

    public void setList(List<TeacherClassBean> mSelectList) {

        this.mSelectList = mSelectList;
    }
}
