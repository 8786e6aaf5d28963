package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.ClickListenerInterface.OnItemOnClickListener_delete;

/**
 * Image grid of a homework row; each item is an image path.
 */
public class RecycleView_GridZuoYeManageAdapter extends BaseRecycleViewAdapter_T<Object> {

    public RecycleView_GridZuoYeManageAdapter(Context context, List<Object> images) {
        super(context, R.layout.rt_item_grid_img, images);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, Object image) {
        holder.setImageLoader(R.id.iv_img, image == null ? null : String.valueOf(image));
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
