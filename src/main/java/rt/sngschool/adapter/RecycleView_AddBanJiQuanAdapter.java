/*
 * Lists classes that can be joined, with one row per class. Each row shows either an add button or
 * an "already added" button. Taps on either button go to a caller-supplied listener, which gets
 * both views so it can swap them itself.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.banji.BanJiQuanBean;

public class RecycleView_AddBanJiQuanAdapter extends BaseRecycleViewAdapter_T<BanJiQuanBean> {

    private OnItemOnClickListener_delete onItemOnClickListener;
    private OnCancelClickListener OnCancelClickListener;

    public RecycleView_AddBanJiQuanAdapter(Context context, int item, List<BanJiQuanBean> data) {
        super(context, item, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final int position, final BanJiQuanBean mBean) {
        final TextView btn_add = (TextView) holder.getView(R.id.btn_add);
        final TextView btn_yitianjia = (TextView) holder.getView(R.id.btn_yitianjia);

        boolean join = mBean.isJoin();
        if (join) {
            holder.getView(R.id.btn_add).setVisibility(View.GONE);
            holder.getView(R.id.btn_yitianjia).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.btn_add).setVisibility(View.VISIBLE);
            holder.getView(R.id.btn_yitianjia).setVisibility(View.GONE);
        }
        // Grade and class names are joined with no separator.
        holder.setText(R.id.tv_classname, mBean.getGradeName() + mBean.getClassName());
        // Position and bean are captured at bind time. With no listener set, the tap does nothing
        // and the visibility stays as it is.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOnClickListener != null) {
                    onItemOnClickListener.onItemClick(btn_add, btn_yitianjia, position, mBean);
                }
            }
        });
        btn_yitianjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnCancelClickListener != null) {
                    OnCancelClickListener.onItemClick(btn_add, btn_yitianjia, position, mBean);
                }
            }
        });
    }

    public void setOnItemOnClickListener(RecycleView_AddBanJiQuanAdapter.OnItemOnClickListener_delete onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    /**
     * Receives the tapped view, the sibling to update, the row position and its bean.
     */
    public interface OnItemOnClickListener_delete {
        void onItemClick(View clickView, View updateView, int position, Object t);
    }


    public void setOnCancelClickListener(RecycleView_AddBanJiQuanAdapter.OnCancelClickListener OnCancelClickListener) {
        this.OnCancelClickListener = OnCancelClickListener;
    }

    /**
     * Same arguments as the add callback, fired from the added button.
     */
    public interface OnCancelClickListener {
        void onItemClick(View clicView, View updateView, int position, Object t);
    }
}
