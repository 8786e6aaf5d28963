/*
 * Nested adapter for the goods rows inside one store card. Each row shows the goods name, prefixed
 * with its type in brackets when there is one, and a coupon button whose state follows isTicket
 * and isGet. Row taps go through ViewHolder.onClick to OnRecyclerViewListener, and coupon taps go
 * to OnGetcouponListener; both carry a position into mDataList. updaterall swaps that list and
 * redraws every row.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.JiGouBean;

public class RecycleView_JigouItem_Adapter extends RecyclerView.Adapter<RecycleView_JigouItem_Adapter.ViewHolder> {


    private Context mContext;
    /**
     * The caller's list is kept by reference, not copied, so rows reflect whatever that list holds
     * when they are next bound.
     */
    private List<JiGouBean.StoreBean.DataBean.GoodsOutBean> mDataList;
    private OnRecyclerViewListener onRecyclerViewListener;
    private OnGetcouponListener OnGetcouponListener = null;

    //define interface
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
        boolean onItemLongClick(int position);
    }

    public RecycleView_JigouItem_Adapter(Context mContext, List<JiGouBean.StoreBean.DataBean.GoodsOutBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a LinearLayout, because the inflated view is cast to one
        // before the holder is built.
        LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.rt_item_jigou_seconditem, parent, false);
        final ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //保存position，以便点击时进行获取
        holder.vhPosition = holder.getAdapterPosition();
        // 类型
        String goodTypeStr = mDataList.get(position).getGoodTypeStr();
        if (TextUtils.isEmpty(goodTypeStr)) {
            holder.tv_kecheng.setText(mDataList.get(position).getGoodName());
        } else {
            // With a type, for example type "Art" and name "Drawing", the text becomes "[Art]
            // Drawing", with two spaces.
            holder.tv_kecheng.setText("[" + goodTypeStr + "]" + "  " + mDataList.get(position).getGoodName());  //内容设置
        }
        // isTicket "0" hides the coupon button. Any other value shows it, greyed with already_get
        // when isGet is "1" and otherwise offering receive.
        if (mDataList.get(position).getIsTicket().equals("0")) {
            holder.tv_free.setVisibility(View.GONE);
        } else {
            holder.tv_free.setVisibility(View.VISIBLE);
            if (mDataList.get(position).getIsGet().equals("1")) {
                holder.tv_free.setBackgroundResource(R.drawable.button_radius_hui);
                holder.tv_free.setText(R.string.already_get);
                holder.tv_free.setClickable(false);
            } else {
                holder.tv_free.setClickable(true);
                holder.tv_free.setText(R.string.receive);
                holder.tv_free.setBackgroundResource(R.drawable.button_radius_accent);
            }

            // The tap only reports the bound position; the listener decides whether to act on a
            // coupon already marked as collected.
            holder.tv_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnGetcouponListener != null) {
                        OnGetcouponListener.oOnGetcouponClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public int vhPosition;
        private final TextView tv_kecheng;
        private final TextView tv_free;

        public ViewHolder(LinearLayout itemView) {  //这里的参数需要上面创建ViewHolder的时候传递进去
            super(itemView);
            tv_kecheng = itemView.findViewById(R.id.kecheng);
            tv_free = itemView.findViewById(R.id.free);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                // Nothing happens if no listener has been set.
                onRecyclerViewListener.onItemClick(vhPosition);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemLongClick(vhPosition);
            }
            return false;
        }

    }


    public interface OnGetcouponListener {
        void oOnGetcouponClick(View view, int postion);
    }

    public void setOnGetcouponListenerClick(OnGetcouponListener OnGetcouponListener) {
        this.OnGetcouponListener = OnGetcouponListener;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Replaces the list reference and redraws every row. Passing the same list instance after
     * editing it in place also works, as the store card's "see more" handler does.
     */
    public void updaterall(List<JiGouBean.StoreBean.DataBean.GoodsOutBean> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }


}
