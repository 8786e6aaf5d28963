/*
 * Binds the read-user list of a published item. Every row gets an avatar, a nickname, a read
 * marker and a primary-guardian marker. When the adapter type is "10" or "4", each row also gets a
 * participation block driven by participateStatus. Users who declined with a reason expose that
 * reason through OnLookListener, which the screen registers via setOnLookListenerClickListener;
 * taps are dropped while it is null.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.fabu.ReadWorkBean;

public class RecycleView_MessagePerson2Adapter extends BaseRecycleViewAdapter_T<ReadWorkBean.ReadUserListBean> {


    private Context context;
    /**
     * Fixed at construction. Only "10" and "4" turn on the participation block; any other value
     * never touches rl_join or its children.
     */
    private String type;

    public RecycleView_MessagePerson2Adapter(Context context, int layoutId, List<ReadWorkBean.ReadUserListBean> mDatas, String type) {
        super(context, layoutId, mDatas);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final ReadWorkBean.ReadUserListBean bean) {
        String avatarImg = bean.getAvatarImg();
        // A null or empty URL falls back to the bundled family icon, so a recycled row never keeps
        // another user's picture.
        if (!TextUtils.isEmpty(avatarImg)) {
            holder.setImageLoader(R.id.iv_bookgriend_headpic, avatarImg);
        } else {
            holder.setImageResource(R.id.iv_bookgriend_headpic, R.mipmap.rt_family_icon);
        }

        if (type.equals("10") || type.equals("4")) {
            //报名
            holder.setViewVisibility(R.id.rl_join, View.VISIBLE);
            String status = bean.getParticipateStatus();  //0 未选择 1选择了不参与 2 参与
            // Status "1" shows the no-join label. The look link and the triangle appear only when
            // a reason text exists.
            if (status.equals("1")) {
                holder.setViewVisibility(R.id.tv_no_join, View.VISIBLE);
                holder.setViewVisibility(R.id.tv_join, View.GONE);
                holder.setText(R.id.tv_no_join, context.getString(R.string.no_join));
                if (!TextUtils.isEmpty(bean.getReasonsDetail())) {
                    holder.setViewVisibility(R.id.tv_look, View.VISIBLE);
                    holder.setViewVisibility(R.id.iv_sanjiao, View.VISIBLE);
                    // The look link and the no-join label both report the same position, clicked
                    // view and reason text, so tapping either one opens the reason.
                    holder.setViewBind(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (OnLookListener != null) {
                                OnLookListener.OnLookClick(position, view,bean.getReasonsDetail());
                            }
                        }
                    });

                    holder.setViewBind(R.id.tv_no_join).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (OnLookListener != null) {
                                OnLookListener.OnLookClick(position, view,bean.getReasonsDetail());
                            }
                        }
                    });
                } else {
                    holder.setViewVisibility(R.id.tv_look, View.GONE);
                    holder.setViewVisibility(R.id.iv_sanjiao, View.GONE);
                    // The no-join listener is cleared here and in the unselected branch because
                    // holders are recycled. Without this, a row that once had a reason would keep
                    // reporting a stale one.
                    holder.setViewBind(R.id.tv_no_join).setOnClickListener(null);
                }

            } else if (status.equals("2")) {
                holder.setViewVisibility(R.id.tv_join, View.VISIBLE);
                holder.setViewVisibility(R.id.tv_no_join, View.GONE);
                holder.setText(R.id.tv_join, context.getString(R.string.join));
                holder.setViewVisibility(R.id.tv_look, View.GONE);
                holder.setViewVisibility(R.id.iv_sanjiao, View.GONE);
            } else {
                holder.setViewVisibility(R.id.tv_no_join, View.VISIBLE);
                holder.setViewVisibility(R.id.tv_join, View.GONE);
                holder.setText(R.id.tv_no_join, context.getString(R.string.no_choose));
                holder.setViewVisibility(R.id.tv_look, View.GONE);
                holder.setViewVisibility(R.id.iv_sanjiao, View.GONE);
                holder.setViewBind(R.id.tv_no_join).setOnClickListener(null);
            }
        }

        holder.setText(R.id.tv_bookgriend_name, bean.getNickName());
        // getIsSign and getPrimaryStatus must return non-null, because equals is called on them.
        // Only "1" shows each marker, and every other value hides it.
        if (bean.getIsSign().equals("1")) { //显示已读
            holder.setViewVisibility(R.id.isSign, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.isSign, View.GONE);
        }
        //显示主监护人标示
        if (bean.getPrimaryStatus().equals("1")) {
            holder.setViewVisibility(R.id.iv_main_parent, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.iv_main_parent, View.GONE);
        }

    }

    /**
     * Replaces any earlier listener; passing null turns off the reason taps.
     */
    public void setOnLookListenerClickListener(OnLookListener OnLookListener) {
        this.OnLookListener = OnLookListener;

    }

    private OnLookListener OnLookListener = null;


    public interface OnLookListener {
        /**
         * Receives the row position, the tapped view and the decline reason text.
         */
        void OnLookClick(int position, View v,String content);
    }

}
