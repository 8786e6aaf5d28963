/*
 * Binds each teacher's name, job title, profile text and avatar image into one row; the row count
 * is left to the base adapter.
 */
package rt.sngschool.adapter;

import android.content.Context;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.ShopAllBean;

public class RecycleView_JiGouTeacherList_Adapter extends BaseRecycleViewAdapter_T<ShopAllBean.TeacherListBean> {

    public RecycleView_JiGouTeacherList_Adapter(Context context, int layoutId, List<ShopAllBean.TeacherListBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ShopAllBean.TeacherListBean bean) {

        holder.setText(R.id.tv_name, bean.getTeacherName());
        holder.setText(R.id.tv_course, bean.getTeacherJob());
        holder.setText(R.id.teacher_info, bean.getTeacherInfo());

        holder.setImageLoader(R.id.cir_head, bean.getTeacherAvatarImg());
    }


}
