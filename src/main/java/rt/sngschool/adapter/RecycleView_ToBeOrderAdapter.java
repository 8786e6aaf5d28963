/*
 * Binds order rows by setting each row's view_mask to GONE, and keeps the delete and pingjia
 * callbacks passed to its two setters. Each callback interface takes the tapped view, the row
 * position and the row data as an Object.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.wode.OrderToBeBean;

public class RecycleView_ToBeOrderAdapter extends BaseRecycleViewAdapter_T<OrderToBeBean> {

    private OnItemOnClickListener_delete onDeleteOnClickListener;
    private OnItemOnClickListener_pingjia onpingjiaOnClickListener;

    public RecycleView_ToBeOrderAdapter(Context context, int layoutId, List<OrderToBeBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, OrderToBeBean bean) {

        // The mask view is set GONE directly on every bind, so no row shows it.
        holder.getView(R.id.view_mask).setVisibility(View.GONE);
    }

    public void setOnPingJiaOnClickListener(OnItemOnClickListener_pingjia onpingjiaOnClickListener) {
        this.onpingjiaOnClickListener = onpingjiaOnClickListener;
    }

    public interface OnItemOnClickListener_pingjia {
        void onPingJiaClick(android.view.View v, int position, Object data);
    }

    public interface OnItemOnClickListener_delete {
        void onDeleteClick(android.view.View v, int position, Object data);
    }

    public void setOnDeleteClickListener(OnItemOnClickListener_delete OnItemOnClickListener_delete) {
        this.onDeleteOnClickListener = OnItemOnClickListener_delete;
    }
}
