/*
 * Shows a short preview of teachers with avatar, name and job title, capped at four rows.
 */
package rt.sngschool.adapter;

import android.content.Context;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.ShopAllBean;

public class RecycleView_JiGouTeacher_Adapter extends BaseRecycleViewAdapter_T<ShopAllBean.TeacherListBean> {

    private List<ShopAllBean.TeacherListBean> data;

    public RecycleView_JiGouTeacher_Adapter(Context context, int layoutId, List<ShopAllBean.TeacherListBean> data) {
        super(context, layoutId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ShopAllBean.TeacherListBean bean) {

        holder.setImageLoader(R.id.cir_teacher, bean.getTeacherAvatarImg());
        holder.setText(R.id.tv_teacher, bean.getTeacherName());
        holder.setText(R.id.tv_course, bean.getTeacherJob());
    }

    @Override
    public int getItemCount() {
        // Returns the smaller of the list size and 4, so six teachers show four and two show two;
        // it reads the constructor's list kept in data.
        return data.size()<4?data.size():4;
    }
}
