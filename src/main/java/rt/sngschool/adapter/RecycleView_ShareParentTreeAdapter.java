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
 * Parents of one class a post can be shared to. A parent is checked when its login name is in
 * MyApplication.Classmap.
 */
public class RecycleView_ShareParentTreeAdapter extends BaseRecycleViewAdapter_T<ClassParentBean.ChildTreeListBean> {

    private OnCheckListener onCheckListener;
    /** Number of checked parents; the caller moves it on every check change. */
    private int selectNum;

    public RecycleView_ShareParentTreeAdapter(Context context, int layoutId, List<ClassParentBean.ChildTreeListBean> data) {
        super(context, layoutId, data);
        for (ClassParentBean.ChildTreeListBean bean : data) {
            if (isChecked(bean)) {
                selectNum++;
            }
        }
    }

    private static boolean isChecked(ClassParentBean.ChildTreeListBean bean) {
        return MyApplication.getInstance().Classmap.containsKey(bean.getLoginName());
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final ClassParentBean.ChildTreeListBean bean) {
        holder.setViewVisibility(R.id.iv_right, View.GONE);
        holder.setViewVisibility(R.id.iv_head, View.VISIBLE);
        holder.setHeadImageLoader(R.id.iv_head, bean.getAvatarImg());
        holder.setText(R.id.tv_name, bean.getName());
        CheckBox checkBox = holder.getView(R.id.checkBox);
        // Detached first, so restoring the state of a recycled row reports nothing.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isChecked(bean));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckListener != null) {
                    onCheckListener.OnCheckClick(position, isChecked, bean.getLoginName());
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
        void OnCheckClick(int position, boolean isChecked, String loginName);
    }
}
