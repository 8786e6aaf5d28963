/*
 * Renders circle notification rows with a formatted time, the sender's avatar and nickname, and
 * either comment text or a like icon, depending on msgType. Comment entries also switch on
 * displayStatus to show either the comment or a deleted notice on a grey line background.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.banji.circleNotifyEntity;
import rt.sngschool.utils.TimeData;

public class RecycleView_MessageAdapter extends BaseRecycleViewAdapter_T<circleNotifyEntity.DataBean> {
    private Context context;

    public RecycleView_MessageAdapter(Context context, int layoutId, List<circleNotifyEntity.DataBean> mData) {
        super(context, layoutId, mData);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, final circleNotifyEntity.DataBean bean) {
        // createTime is passed to Date as epoch milliseconds and then formatted by TimeData.
        holder.setText(R.id.create_time, TimeData.getTimeFormatText(context, new Date(bean.getCreateTime())));
        String type = bean.getMsgType();
        ImageView iv_like = (ImageView) holder.setViewBind(R.id.iv_like);
        TextView tv_content = (TextView) holder.setViewBind(R.id.content);
        // Any msgType other than "comment" is treated as a like: the icon shows and the text
        // hides. Both branches set both visibilities because holders are recycled.
        if (type.equals("comment")) {
            tv_content.setVisibility(View.VISIBLE);
            iv_like.setVisibility(View.GONE);
            if (bean.getDisplayStatus().equals("1")) { //显示评论
                tv_content.setText(bean.getCommentText());
                // Resource 0 clears any grey background that a recycled deleted-comment row may
                // have left behind.
                tv_content.setBackgroundResource(0);
            } else if (bean.getDisplayStatus().equals("0")) { //帖子被删除
                tv_content.setText(R.string.this_invitation_had_delete);
                tv_content.setBackgroundResource(R.color.line);
            } else { //评论删除
                tv_content.setText(R.string.this_comment_had_delete);
                tv_content.setBackgroundResource(R.color.line);
            }
        } else {
            iv_like.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);

        }
        holder.setImageLoader(R.id.avatarImg, bean.getAvatarImg());
        holder.setText(R.id.user_name, bean.getNickName());
    }


}
