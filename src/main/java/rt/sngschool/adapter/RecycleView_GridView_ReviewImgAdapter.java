package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.R;

/**
 * Image grid of a store review (RecycleView_GridView_comment_Adapter on the store page,
 * RecycleView_GridView_Allcomment_Adapter in the full review list). Cells show the thumbnail
 * ("/file_min/").
 */
public abstract class RecycleView_GridView_ReviewImgAdapter<T> extends BaseRecycleViewAdapter_T<T> {

    RecycleView_GridView_ReviewImgAdapter(Context context, List<T> imgUrlList) {
        super(context, R.layout.rt_item_grid_img, imgUrlList);
    }

    /** The image's server path ("/file/..."), or null. */
    abstract String pathName(T img);

    @Override
    protected void convert(BaseViewHolder holder, int position, T img) {
        String pathName = pathName(img);
        holder.setImageLoader(R.id.iv_img, pathName == null ? null : pathName.replace("/file/", "/file_min/"));
    }

    /**
     * Tapping an image reports its index in this grid and the grid's whole list.
     */
    public void setOnItemClicklistener(final ClickListenerInterface.OnItemOnClickListener onItemOnClickListener) {
        setOnItemClickListner(new OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object item) {
                onItemOnClickListener.onItemClick(v, position, mDatas);
            }
        });
    }
}
