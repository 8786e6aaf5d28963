package rt.sngschool.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.bean.huodong.ShopAllBean;

/**
 * Image grid of a store review on the store page. Cells show the thumbnail ("/file_min/").
 */
public class RecycleView_GridView_comment_Adapter extends BaseRecycleViewAdapter_T<ShopAllBean.ReviewListBean.ImgUrlListBean> {

    public RecycleView_GridView_comment_Adapter(Context context, List<ShopAllBean.ReviewListBean.ImgUrlListBean> imgUrlList) {
        super(context, R.layout.rt_item_grid_img, imgUrlList);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ShopAllBean.ReviewListBean.ImgUrlListBean img) {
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
