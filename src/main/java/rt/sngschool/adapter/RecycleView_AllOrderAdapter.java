/*
 * Binds order rows: product image and name, a coloured usage-status label, the number of coupons,
 * and a validity range built from the creation and expiration times. The status label text comes
 * from string resources through the stored context.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.wode.OrderAllBean;
import rt.sngschool.utils.TimeData;

public class RecycleView_AllOrderAdapter extends BaseRecycleViewAdapter_T<OrderAllBean.DataBean> {

    private OnItemOnClickListener_delete onDeleteOnClickListener;
    private OnItemOnClickListener_pingjia onpingjiaOnClickListener;
    private Context context;

    public RecycleView_AllOrderAdapter(Context mContext, int item, List<OrderAllBean.DataBean> data) {
        super(mContext, item, data);
        this.context =mContext;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final int position, final OrderAllBean.DataBean mBean) {
        // The mask overlay is hidden on every bind, so a recycled row never keeps it.
        holder.getView(R.id.view_mask).setVisibility(View.GONE);
        holder.setImageLoader(R.id.iv_logo, mBean.getGoodImg());
        holder.setText(R.id.tv_name, mBean.getGoodName());
        TextView type = (TextView) holder.getView(R.id.tv_type);
        // useStatus must be non-null, since equals is called on it. "0" means to be used (orange),
        // "1" used and "2" expired (both grey), "3" awaiting comment (red). Any other value, such
        // as "4", shows "commented" in grey.
        String useStatus = mBean.getUseStatus();
        if (useStatus.equals("0")) {
            holder.setText(R.id.tv_type, context.getString(R.string.to_be_use));
            type.setTextColor(Color.parseColor("#FF7800"));

        } else if (useStatus.equals("1")) {
            holder.setText(R.id.tv_type, context.getString(R.string.had_used));
            type.setTextColor(Color.parseColor("#B3B3B3"));

        } else if (useStatus.equals("2")) {
            holder.setText(R.id.tv_type, context.getString(R.string.had_expired));
            type.setTextColor(Color.parseColor("#B3B3B3"));

        } else if (useStatus.equals("3")) {
            holder.setText(R.id.tv_type, context.getString(R.string.wait_comment));
            type.setTextColor(Color.parseColor("#F70044"));


        } else {
            holder.setText(R.id.tv_type, context.getString(R.string.had_comment));
            type.setTextColor(Color.parseColor("#B3B3B3"));

        }
        // Shown as the number label, the use count, then the coupon suffix; for example a count of
        // 2 reads label + "2" + suffix.
        holder.setText(R.id.tv_num, context.getString(R.string.number) + mBean.getUseNumber() + context.getString(R.string.fen_coupon));

        // 有效期：起始时间 ~ 截止时间
        String begin = TimeData.timetdian(mBean.getCreateTime());
        String end = TimeData.timetdian(mBean.getExpirationDay());
        holder.setText(R.id.tv_time, context.getString(R.string.period_of_validity)+
                begin + " ~ " + end);
    }

    public void setOnPingJiaOnClickListener(RecycleView_AllOrderAdapter.OnItemOnClickListener_pingjia onpingjiaOnClickListener) {
        this.onpingjiaOnClickListener = onpingjiaOnClickListener;
    }

    /**
     * Callback type for a comment action, with the tapped view, the position and the row bean.
     */
    public interface OnItemOnClickListener_pingjia {
        void onPingJiaClick(View clicView, int position, Object t);
    }

    public void setOnDeleteClickListener(RecycleView_AllOrderAdapter.OnItemOnClickListener_delete onDeleteClickListener) {
        this.onDeleteOnClickListener = onDeleteClickListener;
    }

    /**
     * Callback type for a delete action, with the same arguments as the comment callback.
     */
    public interface OnItemOnClickListener_delete {
        void onDeleteClick(View clicView, int position, Object t);
    }
}
