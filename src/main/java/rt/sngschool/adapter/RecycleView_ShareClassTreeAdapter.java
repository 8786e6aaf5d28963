package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.ClassParentBean;

/**
 * Classes whose parents a post can be shared to. A class is checked when MyApplication.Grademap
 * holds true for its id; the row opens the class's parents, the check box picks the whole class
 * (the listener gets the class id).
 */
public class RecycleView_ShareClassTreeAdapter extends RecycleView_ShareTreeAdapter<ClassParentBean> {

    public RecycleView_ShareClassTreeAdapter(Context context, int layoutId, List<ClassParentBean> data) {
        super(context, layoutId, data);
    }

    @Override
    boolean isChecked(ClassParentBean bean) {
        return Boolean.TRUE.equals(MyApplication.getInstance().Grademap.get(bean.getId()));
    }

    @Override
    String key(ClassParentBean bean) {
        return bean.getId();
    }

    @Override
    void bindRow(BaseViewHolder holder, ClassParentBean bean) {
        holder.setViewVisibility(R.id.iv_right, View.VISIBLE);
        holder.setViewVisibility(R.id.iv_head, View.GONE);
        holder.setText(R.id.tv_name, bean.getName());
    }
}
