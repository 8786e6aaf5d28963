/*
 * Fills notice list rows from AllListBean.DataBean: type label, title, formatted creation time,
 * creator name, an unread red dot, an optional title image and a need-sign tag. Every optional
 * view is set to visible or gone on each bind, so recycled rows never carry another notice's
 * state.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.Date;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.AllListBean;
import rt.sngschool.utils.TimeData;

public class RecycleView_NoticeAdapter extends BaseRecycleViewAdapter_T<AllListBean.DataBean> {
    private Context context;

    public RecycleView_NoticeAdapter(Context context, int layoutId, List<AllListBean.DataBean> mDatas) {
        super(context, layoutId, mDatas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, AllListBean.DataBean bean) {
        holder.setText(R.id.tv_notice_type, bean.getNewsStyleTypeStr());
        holder.setText(R.id.tv_conent, bean.getTitle());
        String createTime = bean.getCreateTime();
        // createTime must be a decimal string of epoch milliseconds, because Long.valueOf throws
        // NumberFormatException on null, empty or non-numeric text. For example, "1000" becomes
        // one second after the epoch before TimeData formats it.
        Long aLong = Long.valueOf(createTime);
        Date date = new Date(aLong);
        String time = TimeData.getTimeFormatText(context, date);
        holder.setText(R.id.tv_time, time);
        boolean markRead = bean.isMarkRead();
        ImageView iv_red = (ImageView) holder.setViewBind(R.id.iv_red);
        // The red dot marks an unread notice and shows only while markRead is false.
        if (markRead) {
            iv_red.setVisibility(View.GONE);
        } else {
            iv_red.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_name, bean.getCreateUserName());
        // The tv_shenpitype label in the row layout is always hidden for these rows.
        holder.setViewVisibility(R.id.tv_shenpitype, View.GONE);
        ImageView titleIv = (ImageView) holder.getView(R.id.iv_image_one);
        String titleImgUrl = bean.getTitleImgUrl();
        if (TextUtils.isEmpty(titleImgUrl)) {
            titleIv.setVisibility(View.GONE);
        } else {
            titleIv.setVisibility(View.VISIBLE);
            holder.setImageLoader(R.id.iv_image_one, titleImgUrl);
        }
        String primaryStatus = bean.getPrimaryStatus(); //1显示签名
        // isEmpty guards against null before equals is called, and only "1" shows the sign tag.
        if (!TextUtils.isEmpty(primaryStatus) && primaryStatus.equals("1")) {
            holder.setViewVisibility(R.id.tv_need_sign,View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.tv_need_sign,View.GONE);
        }

    }

}
