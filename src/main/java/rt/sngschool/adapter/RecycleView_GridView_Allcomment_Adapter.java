package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.ShopComment;

/**
 * Image grid of a review in the full review list. Cells show the thumbnail ("/file_min/").
 */
public class RecycleView_GridView_Allcomment_Adapter extends BaseRecycleViewAdapter_T<ShopComment.ImgUrlListBean> {

    public RecycleView_GridView_Allcomment_Adapter(Context context, List<ShopComment.ImgUrlListBean> imgUrlList) {
        super(context, R.layout.rt_item_grid_img, imgUrlList);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ShopComment.ImgUrlListBean img) {
        String pathName = img.getPathName();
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
