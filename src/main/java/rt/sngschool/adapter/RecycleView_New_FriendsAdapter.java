package rt.sngschool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.user.User;

/**
 * Friend requests. Each row has a delete button that reports its row to OnDeleteClickListener;
 * the caller then removes the row with remove(int).
 */
public class RecycleView_New_FriendsAdapter extends BaseRecycleViewAdapter_T<User> {

    private OnDeleteClickListener onDeleteClickListener;

    public RecycleView_New_FriendsAdapter(Context context, int layoutId, List<User> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, int position, User user) {
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onDeleteClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onDeleteClickListener.onDeleteClick(pos, mDatas);
                }
            }
        });
    }

    /**
     * Removes the row from the list and from the screen.
     */
    public void remove(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position, List<User> datas);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }
}
