package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.ClickListenerInterface.OnItemOnClickListener_delete;

/**
 * Strip of the newest members' head pictures on a class circle card.
 */
public class RecycleView_GridView_banjiquan_Adapter extends BaseRecycleViewAdapter_T<String> {

    public RecycleView_GridView_banjiquan_Adapter(Context context, List<String> avatarImgs) {
        super(context, R.layout.rt_item_grid_head, avatarImgs);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, String avatarImg) {
        holder.setHeadImageLoader(R.id.iv_head, avatarImg);
    }

    /**
     * Tapping an image reports its index in this grid and the grid's whole list.
     */
    public void setOnItemClicklistener(final OnItemOnClickListener_delete onItemOnClickListener) {
        setOnItemClickListner(new OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object item) {
                onItemOnClickListener.onItemClick(v, position, mDatas);
            }
        });
    }
}
