/*
 * Binds each approval record (ShenPiBean.DataBean) to one list row: the creator's name, the
 * creation time formatted by TimeData.timeYMDHM, an avatar, the type label, the title, an optional
 * top image and a rejection badge. Each optional view is set to shown or hidden on every bind, so
 * a recycled row never keeps the previous record's state.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.fabu.ShenPiBean;
import rt.sngschool.utils.TimeData;

public class RecycleView_YiShenPiAdapter extends BaseRecycleViewAdapter_T<ShenPiBean.DataBean> {

    public RecycleView_YiShenPiAdapter(Context context, int layoutResId, List<ShenPiBean.DataBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, final ShenPiBean.DataBean bean) {

        holder.setText(R.id.tv_name, bean.getCreateUserName());
        String s = bean.getCreateTime();
        String timet = TimeData.timeYMDHM(s);
        holder.setText(R.id.tv_time, timet);
        // An empty avatar URL selects the bundled teacher icon, and any other value is handed to
        // the holder's image loader.
        if (bean.getCreateUserImg().equals("")) {
            holder.setImageResource(R.id.cir_headpic, R.mipmap.rt_teacher_icon);
        } else {
            holder.setImageLoader(R.id.cir_headpic, bean.getCreateUserImg());
        }
        holder.setText(R.id.tv_leixing, bean.getNewsStyleTypeStr());
        // The "" + prefix makes Java string concatenation print a null title as the text "null"
        // rather than passing null to setText.
        holder.setText(R.id.tv_neirong, "" + bean.getTitle());
        ImageView topview = (ImageView) holder.getView(R.id.iv_topimg);
        if (bean.getTitleImgUrl().equals("")) {
            topview.setVisibility(View.GONE);//图片隐藏
        } else {
            topview.setVisibility(View.VISIBLE);
            holder.setImageLoader(R.id.iv_topimg, bean.getTitleImgUrl());
        }

        // Only an audit status of exactly "3" shows the badge. Its image is chosen by the
        // application's isEnglish flag, and every other status sets the badge to GONE.
        if (bean.getAuditStatus().equals("3")) {
            holder.setViewVisibility(R.id.iv_ispass, View.VISIBLE);
            if (MyApplication.getInstance().isEnglish) {
                holder.setImageResource(R.id.iv_ispass, R.mipmap.rt_not_pass_en);
            } else {
                holder.setImageResource(R.id.iv_ispass, R.mipmap.rt_not_pass);
            }
        } else {
            holder.setViewVisibility(R.id.iv_ispass, View.GONE);
        }
    }
}
