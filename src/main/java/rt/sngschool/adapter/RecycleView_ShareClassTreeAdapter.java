package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.ClassParentBean;

/**
 * Classes whose parents a post can be shared to. A class is checked when MyApplication.Grademap
 * holds true for its id; the row opens the class's parents, the check box picks the whole class.
 */
public class RecycleView_ShareClassTreeAdapter extends BaseRecycleViewAdapter_T<ClassParentBean> {

    private OnCheckListener onCheckListener;
    /** Number of checked classes; the caller moves it on every check change. */
    private int selectNum;

    public RecycleView_ShareClassTreeAdapter(Context context, int layoutId, List<ClassParentBean> data) {
        super(context, layoutId, data);
        for (ClassParentBean bean : data) {
            if (isChecked(bean)) {
                selectNum++;
            }
        }
    }

    private static boolean isChecked(ClassParentBean bean) {
        return Boolean.TRUE.equals(MyApplication.getInstance().Grademap.get(bean.getId()));
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final ClassParentBean bean) {
        holder.setViewVisibility(R.id.iv_right, View.VISIBLE);
        holder.setViewVisibility(R.id.iv_head, View.GONE);
        holder.setText(R.id.tv_name, bean.getName());
        CheckBox checkBox = holder.getView(R.id.checkBox);
        // Detached first, so restoring the state of a recycled row reports nothing.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isChecked(bean));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckListener != null) {
                    onCheckListener.OnCheckClick(position, isChecked, bean.getId());
                }
            }
        });
    }

    public int getAllChecknum() {
        return selectNum;
    }

    public void setAllCheckNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public void setonCheckClickListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public interface OnCheckListener {
        void OnCheckClick(int position, boolean isChecked, String id);
    }
}
