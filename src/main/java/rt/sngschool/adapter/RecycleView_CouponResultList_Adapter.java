/*
 * convert fills the text and image fields from each DataBean and styles the claim button by
 * giveStatus. The button has its own listener, which opens CheckReceiveActivity with the ticket id
 * for unclaimed tickets only. This listener is separate from the base class row click listeners.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.CouponSearchBean;
import rt.sngschool.ui.huodong.CheckReceiveActivity;

/**
 * Coupon search results, drawn like the store's coupon list: goods, store, picture, remaining
 * count and a claim button.
 */
public class RecycleView_CouponResultList_Adapter extends BaseRecycleViewAdapter_T<CouponSearchBean.ExperienceTicketBean.DataBean> {

    public RecycleView_CouponResultList_Adapter(Context context, int layoutId, List<CouponSearchBean.ExperienceTicketBean.DataBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, final CouponSearchBean.ExperienceTicketBean.DataBean bean) {
        holder.setText(R.id.tv_title, bean.getGoodName());
        holder.setText(R.id.tv_shop_name, bean.getStoreName());
        holder.setImageLoader(R.id.iv_coupon, bean.getGoodImg());
        // The remaining count is appended directly after the localized label, with no separator.
        holder.setText(R.id.tv_num, mContext.getString(R.string.remaining) + bean.getSendCount());

        // giveStatus "1" means already claimed: grey button, taps do nothing.
        final boolean claimed = "1".equals(bean.getGiveStatus());
        TextView tv_give = holder.getView(R.id.tv_give);
        // Both branches set the text, background and colour, because a recycled row would
        // otherwise keep the styling of the row bound before it.
        if (claimed) {
            tv_give.setText(R.string.already_get);
            tv_give.setBackgroundResource(R.drawable.button_radius_hui);
            tv_give.setTextColor(Color.parseColor("#808080"));
        } else {
            tv_give.setText(R.string.get_coupon);
            tv_give.setBackgroundResource(R.drawable.button_radius_accent);
            tv_give.setTextColor(Color.parseColor("#333333"));
        }
        // A new listener is set on each bind and replaces the previous row's listener, so the
        // captured bean and claimed flag belong to this row.
        tv_give.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!claimed) {
                    Intent intent = new Intent(mContext, CheckReceiveActivity.class);
                    // The ticket is passed under the extra key "ticketId".
                    intent.putExtra("ticketId", bean.getExpTicketId());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
