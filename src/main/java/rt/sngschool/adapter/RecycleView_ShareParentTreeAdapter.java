package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.ClassParentBean;

/**
 * Parents of one class a post can be shared to. A parent is checked when its login name is in
 * MyApplication.Classmap (the listener gets the login name).
 */
public class RecycleView_ShareParentTreeAdapter extends RecycleView_ShareTreeAdapter<ClassParentBean.ChildTreeListBean> {

    public RecycleView_ShareParentTreeAdapter(Context context, int layoutId, List<ClassParentBean.ChildTreeListBean> data) {
        super(context, layoutId, data);
    }

    @Override
    boolean isChecked(ClassParentBean.ChildTreeListBean bean) {
        return MyApplication.getInstance().Classmap.containsKey(bean.getLoginName());
    }

    @Override
    String key(ClassParentBean.ChildTreeListBean bean) {
        return bean.getLoginName();
    }

    @Override
    void bindRow(BaseViewHolder holder, ClassParentBean.ChildTreeListBean bean) {
        holder.setViewVisibility(R.id.iv_right, View.GONE);
        holder.setViewVisibility(R.id.iv_head, View.VISIBLE);
        holder.setHeadImageLoader(R.id.iv_head, bean.getAvatarImg());
        holder.setText(R.id.tv_name, bean.getName());
    }
}
