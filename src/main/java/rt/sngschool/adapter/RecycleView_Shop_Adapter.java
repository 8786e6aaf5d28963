/*
 * Binds goods rows with an image and a name. When the item has a coupon, it also shows a receive
 * button whose text and style show whether the coupon was already taken. Taps on that button are
 * passed, with the row position, to a listener set through setOnGetcouponListenerClick; until one
 * is set, taps do nothing.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.ShopAllBean;

public class RecycleView_Shop_Adapter extends BaseRecycleViewAdapter_T<ShopAllBean.GoodsListBean>{
    private Context context;

    /**
     * Read at click time, not bind time, so setting the listener after rows are bound still takes
     * effect.
     */
    private    OnGetcouponListener OnGetcouponListener = null;

    public interface OnGetcouponListener {
        void oOnGetcouponClick(View v, int position);
    }

    public RecycleView_Shop_Adapter(Context context, int layoutId, List<ShopAllBean.GoodsListBean> data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, ShopAllBean.GoodsListBean bean) {


        String isTicket = bean.getIsTicket();//是否有卡券
        String isGet = bean.getIsGet();//是否领取卡券

        TextView tv_receive = holder.getView(R.id.tv_receive);
        // Both flags must be non-null strings, and only the exact value 1 counts as true.
        if (isTicket.equals("1")) {
            holder.setViewVisibility(R.id.tv_juan, View.VISIBLE);
            holder.setViewVisibility(R.id.tv_receive, View.VISIBLE);

            if (isGet.equals("1")){//已领取
                holder.setText(R.id.tv_receive, context.getString(R.string.already_get));
                tv_receive.setBackgroundResource(R.drawable.button_radius_hui);
                tv_receive.setTextColor(Color.parseColor("#808080"));
            }else {
                holder.setText(R.id.tv_receive,context.getString(R.string.get_coupon));
                tv_receive.setBackgroundResource(R.drawable.button_radius_accent);
                tv_receive.setTextColor(Color.parseColor("#333333"));
            }
            
        }else {
            // INVISIBLE rather than GONE keeps the space of the coupon views, so rows with and
            // without coupons keep the same layout.
            holder.setViewVisibility(R.id.tv_juan,View.INVISIBLE);
            holder.setViewVisibility(R.id.tv_receive,View.INVISIBLE);
        }

        // The click handler is attached even when the button is hidden, and position is the value
        // captured at this bind.
        tv_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(OnGetcouponListener != null){
                    OnGetcouponListener.oOnGetcouponClick(v,position);
                }
            }
        });

        holder.setImageLoader(R.id.iv_icon,bean.getTitleImg());
        holder.setText(R.id.tv_title,bean.getGoodName());

    }

    public void setOnGetcouponListenerClick(OnGetcouponListener OnGetcouponListener) {
        this.OnGetcouponListener = OnGetcouponListener;
    }
}
