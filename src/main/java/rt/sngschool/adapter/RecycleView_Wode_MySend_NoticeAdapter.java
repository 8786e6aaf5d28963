/*
 * Binds one "my published" notice per row from an XiaoYuanBean.DataBean list. Each row shows the
 * title, creator, formatted creation time, category text, an optional title image, an audit status
 * label and a sign-in marker. The type string given to the constructor switches between a drafts
 * layout and a published layout, and convert checks it on every bind along with the bean's fields.
 * Each branch sets both the shown and the hidden state of its views, so a reused row holder gets
 * every view reset.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.adapter.ClickListenerInterface.OnItemOnClickListener_delete;
import rt.sngschool.bean.xiaoyuan.XiaoYuanBean;
import rt.sngschool.utils.TimeData;

/**
 * 我的--我发布的--通知公告
 */

public class RecycleView_Wode_MySend_NoticeAdapter extends BaseRecycleViewAdapter_T<XiaoYuanBean.DataBean> {
    private Context context;
    /**
     * Mode key compared with equals in convert, so it must not be null. "DraftsNotice" selects the
     * drafts layout and any other value selects the published layout.
     */
    private  String type ;
    //条目点击
    private OnItemOnClickListener_delete onItemOnClickListener =null;


    public RecycleView_Wode_MySend_NoticeAdapter(Context context, int itemLayoutId, List<XiaoYuanBean.DataBean> datas,String type) {
        super(context, itemLayoutId, datas);
        this.context = context;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, XiaoYuanBean.DataBean objData) {
        // Drafts rows hide the ll_type block and every other mode shows it again, so a holder
        // reused across modes never keeps a stale visibility.
        if (type.equals("DraftsNotice")){
            holder.setViewVisibility(R.id.ll_type,View.GONE);
        }else{
            holder.setViewVisibility(R.id.ll_type,View.VISIBLE);

        }
        String name = objData.getCreateUserName();
        String conent = objData.getTitle();
        long createTime = objData.getCreateTime();
        String time =String.valueOf(createTime);
        // createTime is a long, and it is turned into its decimal string because TimeData.timet2
        // is called with the string form.
        String sendTime = TimeData.timet2(time);
        holder.setText(R.id.tv_conent, conent);
        holder.setText(R.id.tv_name, name);

        if (type.equals("DraftsNotice")) {
            // Drafts rows put the save_time resource string in front of the time, while published
            // rows show the formatted time alone.
            holder.setText(R.id.tv_time,context.getString(R.string.save_time) +sendTime);
        }else{
            holder.setText(R.id.tv_time, sendTime);

        }
        TextView tv_ispass = holder.setViewBind(R.id.tv_shenpitype);
        // auditStatus must not be null, since equals is called on it below. Codes 1 to 4 each set
        // the label text, text color and border drawable. Any other value changes none of these
        // views.
        String auditStatus = objData.getAuditStatus();//【1=审核中，2=通过，3=驳回,4=撤回】

        String titleImgUrl  = objData.getTitleImgUrl();
        ImageView titleimg = holder.getView(R.id.iv_image_one);

        holder.setText(R.id.tv_notice_type,objData.getNewsStyleTypeStr());

        // An empty or null URL hides the image view. Otherwise the view is shown and loaded from
        // the URL as given.
        if (TextUtils.isEmpty(titleImgUrl)){
            titleimg.setVisibility(View.GONE);
        }else{
            titleimg.setVisibility(View.VISIBLE);
            holder.setImageLoader(R.id.iv_image_one,objData.getTitleImgUrl());
        }

//【1=审核中，2=通过，3=驳回,4=撤回】
        if(auditStatus.equals("1")){
            holder.setViewVisibility(R.id.iv_ispass,View.GONE);
            tv_ispass.setText(context.getString(R.string.checking));
            tv_ispass.setTextColor(Color.parseColor("#FF7800"));
            tv_ispass.setBackgroundResource(R.drawable.button_border_radius_ff7f39);
        }else if(auditStatus.equals("2")){
            holder.setViewVisibility(R.id.iv_ispass,View.GONE);
            tv_ispass.setText(context.getString(R.string.checking_ok));
            tv_ispass.setTextColor(Color.parseColor("#2AD7BE"));
            tv_ispass.setBackgroundResource(R.drawable.button_border_radius_2ad7be);
        }else if(auditStatus.equals("3")){
            // Only status 3 shows the iv_ispass image, picking the English or the default mipmap
            // from MyApplication's isEnglish flag.
            holder.setViewVisibility(R.id.iv_ispass,View.VISIBLE);
            if (MyApplication.getInstance().isEnglish) {
                holder.setImageResource(R.id.iv_ispass,  R.mipmap.rt_not_pass_en);
            } else {
                holder.setImageResource(R.id.iv_ispass,  R.mipmap.rt_not_pass);
            }
            tv_ispass.setText(context.getString(R.string.checking_no));
            tv_ispass.setTextColor(Color.parseColor("#FB5332"));
            tv_ispass.setBackgroundResource(R.drawable.button_border_radius_fb5332e);
        }else if(auditStatus.equals("4")){
            holder.setViewVisibility(R.id.iv_ispass,View.GONE);
            tv_ispass.setText(R.string.had_recall);
            tv_ispass.setTextColor(Color.parseColor("#157EFB"));
            tv_ispass.setBackgroundResource(R.drawable.button_border_radius_1572);
        }
        //是否为签到通知
        String newsStyleType = objData.getNewsStyleType();
        // Style type "9" shows the tv_need_sign label and any other value hides it.
        // getNewsStyleType must not return null, since equals is called on it.
        if (newsStyleType.equals("9")){
            holder.setViewVisibility(R.id.tv_need_sign, View.VISIBLE);
        }else{
            holder.setViewVisibility(R.id.tv_need_sign, View.GONE);
        }

    }

}
