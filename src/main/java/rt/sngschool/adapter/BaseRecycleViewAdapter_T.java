package rt.sngschool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base of the single-layout list adapters. Every row is inflated from layoutId and bound by
 * convert(). The adapter keeps the caller's list itself (no copy), so a caller may change its
 * list and just call notifyDataSetChanged().
 */
public abstract class BaseRecycleViewAdapter_T<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    private OnItemClickListner onItemClickListner;
    private OnItemLongClickListner onItemLongClickListner;
    private OnItemHaveHeadClickListner onItemHaveHeadClickListner;

    public BaseRecycleViewAdapter_T(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    /**
     * Binds one row. position is the index in the adapter's list.
     */
    protected abstract void convert(BaseViewHolder holder, int position, T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(mContext, itemView);
        // The listener fields are read at click time, so listeners set after the rows were
        // created still fire.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListner != null) {
                    int position = holder.getAdapterPosition();
                    if (isDataPosition(position)) {
                        onItemClickListner.onItemClickListner(v, position, mDatas.get(position));
                    }
                }
                if (onItemHaveHeadClickListner != null) {
                    // Inside a header wrapper the adapter position counts the headers, while the
                    // bind position is already the index in mDatas.
                    int position = holder.mBindPosition;
                    if (isDataPosition(position)) {
                        onItemHaveHeadClickListner.OnItemHaveHeadClickListner(v, position, mDatas.get(position));
                    }
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListner == null) {
                    return false;
                }
                int position = holder.getAdapterPosition();
                if (isDataPosition(position)) {
                    onItemLongClickListner.onItemLongClickListner(v, position);
                }
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.mBindPosition = position;
        convert(holder, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Shows another list (e.g. a search result) and redraws all rows. Click positions then index
     * this list.
     */
    public void updaterall(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    private boolean isDataPosition(int position) {
        return position != RecyclerView.NO_POSITION && mDatas != null && position < mDatas.size();
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public void setOnItemLongClickListner(OnItemLongClickListner onItemLongClickListner) {
        this.onItemLongClickListner = onItemLongClickListner;
    }

    /**
     * For an adapter shown behind a HeaderAndFooterWrapper: the position passed is the index in
     * this adapter's list, without the header rows.
     */
    public void setOnItemHaveHeadClickListner(OnItemHaveHeadClickListner onItemHaveHeadClickListner) {
        this.onItemHaveHeadClickListner = onItemHaveHeadClickListner;
    }

    public interface OnItemClickListner {
        /**
         * @param item the element of the list at position
         */
        void onItemClickListner(View v, int position, Object item);
    }

    public interface OnItemLongClickListner {
        void onItemLongClickListner(View v, int position);
    }

    public interface OnItemHaveHeadClickListner {
        void OnItemHaveHeadClickListner(View v, int position, Object item);
    }
}
