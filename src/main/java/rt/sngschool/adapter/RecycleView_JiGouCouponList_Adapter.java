/*
 * Lists a store's experience tickets with image, name, store name and remaining count, plus a
 * button whose look follows giveStatus. Tapping the button for a ticket whose status is not "1"
 * opens CheckReceiveActivity with that ticket's id.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.ShopCouponBean;
import rt.sngschool.ui.huodong.CheckReceiveActivity;

public class RecycleView_JiGouCouponList_Adapter extends BaseRecycleViewAdapter_T<ShopCouponBean.ExperienceTicketBean.DataBean> {

    private Context context;

    public RecycleView_JiGouCouponList_Adapter(Context context, int layoutId, List<ShopCouponBean.ExperienceTicketBean.DataBean> data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final ShopCouponBean.ExperienceTicketBean.DataBean bean) {

        holder.setText(R.id.tv_title, bean.getGoodName());
        holder.setText(R.id.tv_shop_name, bean.getStoreName());
        holder.setImageLoader(R.id.iv_coupon, bean.getGoodImg());
        holder.setText(R.id.tv_num, context.getString(R.string.remaining) + bean.getSendCount());

        // Read once per bind; the click handler below tests this captured value, not a fresh read
        // of the bean.
        final String giveStatus = bean.getGiveStatus();

        TextView tv_give = holder.getView(R.id.tv_give);
        // Status "1" shows the already_get label with grey background and text. Any other value,
        // including unexpected codes, shows get_coupon on the accent background.
        if (giveStatus.equals("1")) {
            tv_give.setText(R.string.already_get);
            tv_give.setBackgroundResource(R.drawable.button_radius_hui);
            tv_give.setTextColor(Color.parseColor("#808080"));
        } else {
            tv_give.setText(R.string.get_coupon);
            tv_give.setBackgroundResource(R.drawable.button_radius_accent);
            tv_give.setTextColor(Color.parseColor("#333333"));
        }

        holder.setImageLoader(R.id.iv_coupon,bean.getGoodImg());
        holder.setText(R.id.tv_title,bean.getGoodName());

        tv_give.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a status "1" button are ignored, so only the active state opens the
                // receive screen, passing expTicketId as "ticketId".
                if (!giveStatus.equals("1")) {
                    String ticketId = bean.getExpTicketId();
                    Intent intent = new Intent(context, CheckReceiveActivity.class);
                    intent.putExtra("ticketId", ticketId);
                    context.startActivity(intent);
                }
            }
        });

    }

}
