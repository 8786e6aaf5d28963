/*
 * Binds one approver entry per row: the name, an avatar or a default icon, a formatted time, a
 * status label with matching text color and icon, and an optional remark block. Apart from the
 * context, the only state is the drafts string given at construction, and it changes which label a
 * pending row shows.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.fabu.shenpi.shenpiDetaiBean;
import rt.sngschool.utils.TimeData;

/**
 * 审批人的适配器
 */

public class RecycleView_ShenPiPersonAdapter extends BaseRecycleViewAdapter_T<shenpiDetaiBean.ApprovalUsersBean> {

    private Context context;
    /**
     * Empty means normal mode; any non-empty value makes pending rows use the shenpi_people label
     * instead of approvaling.
     */
    private String drafts = "";

    public RecycleView_ShenPiPersonAdapter(Context context, int layoutId, List<shenpiDetaiBean.ApprovalUsersBean> data,String drafts) {
        super(context, layoutId, data);
        this.context = context;
        this.drafts = drafts;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position,shenpiDetaiBean.ApprovalUsersBean bean) {
        holder.setViewVisibility(R.id.ll_head_faqi,View.VISIBLE);

        String approvalUser = bean.getApprovalUser();
        String avatarImg = bean.getAvatarImg();
        String approvalTime = bean.getApprovalTime();
        String approvalStatus = bean.getApprovalStatus();
        String approvalContent = bean.getApprovalContent();

        holder.setText(R.id.itemtv_name,approvalUser);
        // An empty or null avatar URL falls back to the teacher_icon mipmap instead of loading an
        // image.
        if (TextUtils.isEmpty(avatarImg)){
            holder.setImageResource(R.id.itemciv_head,R.mipmap.teacher_icon);
        }else {
            holder.setImageLoader(R.id.itemciv_head,avatarImg);
        }

        TextView tv_Ttpe = holder.setViewBind(R.id.itemtv_zhuangtai);
        ImageView iv_Type = holder.setViewBind(R.id.itemiv_type);

        // A blank time clears the text instead of leaving whatever the view held, while a present
        // time goes through TimeData.timeYMDHM.
        if (!TextUtils.isEmpty(approvalTime)){
            String s = TimeData.timeYMDHM(approvalTime);
            holder.setText(R.id.itemtime,s);
        }else {
            holder.setText(R.id.itemtime,"");
        }

        // approvalStatus must be non-null because equals is called on it. Codes 1 to 4 each set
        // text, color and icon together, and any other code leaves all three as they were.
        if (approvalStatus.equals("1")){//待审批
            if (TextUtils.isEmpty(drafts)){
                holder.setText(R.id.itemtv_zhuangtai,context.getString(R.string.approvaling));
            }else {
                holder.setText(R.id.itemtv_zhuangtai,context.getString(R.string.shenpi_people));
            }
            tv_Ttpe.setTextColor(context.getResources().getColor(R.color.daishenpi));
            iv_Type.setImageResource(R.mipmap.issue_conduct);
        }else if (approvalStatus.equals("2")){//审批通过
            holder.setText(R.id.itemtv_zhuangtai,context.getString(R.string.approval_pass));
            tv_Ttpe.setTextColor(context.getResources().getColor(R.color.praise_item));
            iv_Type.setImageResource(R.mipmap.rt_radio_on);
        }else if (approvalStatus.equals("3")){//拒绝
            holder.setText(R.id.itemtv_zhuangtai,context.getString(R.string.refuse));
            tv_Ttpe.setTextColor(context.getResources().getColor(R.color.red_fb));
            iv_Type.setImageResource(R.mipmap.rt_issue_refuse);
        }else if (approvalStatus.equals("4")){//撤回
            holder.setText(R.id.itemtv_zhuangtai,context.getString(R.string.recall_approval));
            tv_Ttpe.setTextColor(context.getResources().getColor(R.color.shenpi_chehui));
            iv_Type.setImageResource(R.mipmap.rt_radio_on);
        }

        // The remark block is hidden with GONE when there is no content, so it takes no space, and
        // is shown with the text otherwise.
        if (TextUtils.isEmpty(approvalContent)){
            holder.setViewVisibility(R.id.ll_remark,View.GONE);
        }else {
            holder.setViewVisibility(R.id.ll_remark,View.VISIBLE);
            holder.setText(R.id.tv_remark,approvalContent);
        }
    }
}
