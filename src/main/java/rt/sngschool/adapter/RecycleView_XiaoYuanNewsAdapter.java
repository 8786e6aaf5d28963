/*
 * Binds campus news rows, published items or drafts, from XiaoYuanBean.DataBean. Each row shows
 * the title, publisher, formatted time, an optional title image, category text and an audit status
 * label. The type string given to the constructor selects the mode, and convert checks it on every
 * bind. The category block is always hidden even though its text is still set.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.xiaoyuan.XiaoYuanBean;
import rt.sngschool.utils.TimeData;

/**
 * 校园--新闻类型
 */

public class RecycleView_XiaoYuanNewsAdapter extends BaseRecycleViewAdapter_T<XiaoYuanBean.DataBean> {

    private Context context;
    /**
     * Mode key that must not be null. "DraftsNews" and "DraftsStyle" give the drafts layout, and
     * any other value gives the published layout.
     */
    private String type ;


    public RecycleView_XiaoYuanNewsAdapter(Context context, int itemLayoutId, List<XiaoYuanBean.DataBean> datas,String type) {
        super(context, itemLayoutId, datas);
        this.context = context;
        this.type =type;
    }
    @Override
    protected void convert(BaseViewHolder holder, int position, XiaoYuanBean.DataBean objData) {

        holder.setText(R.id.tv_xioayuan_title,objData.getTitle());
        holder.setText(R.id.tv_teacher,context.getString(R.string.issue_person)+objData.getCreateUserName());


        long  startTime=  objData.getCreateTime();
        Long aLong = Long.valueOf(startTime);
      // The long is boxed and turned back into its decimal string, the same value
      // String.valueOf(startTime) gives, for TimeData.timet2.
      String time  = String.valueOf(aLong);
        String sendTime = TimeData.timet2(time);


        String titleImgUrl  = objData.getTitleImgUrl();
        ImageView titleimg = (ImageView)holder.getView(R.id.iv_image_one);

        // An exactly empty URL hides the image. Otherwise the URL is loaded as given, without the
        // thumbnail swap.
        if (titleImgUrl.equals("")){
            titleimg.setVisibility(View.GONE);
        }else{
            holder.setImageLoader(R.id.iv_image_one,titleImgUrl);
            titleimg.setVisibility(View.VISIBLE);

        }

        String newsStyleTypeStr = objData.getNewsStyleTypeStr();

        holder.setText(R.id.tv_newtype,newsStyleTypeStr);
        holder.setViewVisibility(R.id.ll_newstype,View.GONE);

        // Status codes 1 to 4 set only the label text and color here, with no border drawable.
        // Code 3 also shows the rejected image in its English or default form. Other values leave
        // these views unchanged, and a null status throws on equals.
        String auditStatus = objData.getAuditStatus();

        TextView tv_ispass = holder.setViewBind(R.id.tv_ispass);
        TextView tv_name = holder.setViewBind(R.id.tv_teacher);


        // Both drafts modes hide the status label, put the save_time string before the time and
        // left-align the publisher. Published mode shows the label and the time alone, and centers
        // the publisher.
        if (type.equals("DraftsNews")){
            tv_ispass.setVisibility(View.GONE);
            holder.setText(R.id.tv_time, context.getString(R.string.save_time)+sendTime);
            tv_name.setGravity(Gravity.LEFT);

        }else  if (type.equals("DraftsStyle")){
            tv_ispass.setVisibility(View.GONE);
            holder.setText(R.id.tv_time, context.getString(R.string.save_time)+sendTime);
            tv_name.setGravity(Gravity.LEFT);
        }else{
            tv_ispass.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time, sendTime);
            tv_name.setGravity(Gravity.CENTER);

        }



        //【1=审核中，2=通过，3=驳回,4=撤回】
        if(auditStatus.equals("1")){
            holder.setViewVisibility(R.id.iv_ispass,View.GONE);
            tv_ispass.setText(R.string.checking);
            tv_ispass.setTextColor(Color.parseColor("#FF7800"));
        }else if(auditStatus.equals("2")){
            holder.setViewVisibility(R.id.iv_ispass,View.GONE);
            tv_ispass.setText(R.string.checking_ok);
            tv_ispass.setTextColor(Color.parseColor("#2AD7BE"));
        }else if(auditStatus.equals("3")){
            holder.setViewVisibility(R.id.iv_ispass,View.VISIBLE);
            if (MyApplication.getInstance().isEnglish) {
                holder.setImageResource(R.id.iv_ispass, R.mipmap.rt_not_pass_en);
            } else {
                holder.setImageResource(R.id.iv_ispass, R.mipmap.rt_not_pass);
            }
            tv_ispass.setText(R.string.checking_no);
            tv_ispass.setTextColor(Color.parseColor("#FB5332"));
        }else if(auditStatus.equals("4")){
            holder.setViewVisibility(R.id.iv_ispass,View.GONE);
            tv_ispass.setText(R.string.had_recall);
            tv_ispass.setTextColor(Color.parseColor("#157EFB"));
        }


    }
}
