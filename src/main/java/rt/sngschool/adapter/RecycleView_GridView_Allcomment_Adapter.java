/*
 * Fills the one hook of the review-image grid: pathName returns the bean's path, which the base
 * class turns into the thumbnail path and loads.
 */
package rt.sngschool.adapter;

import android.content.Context;

import java.util.List;

import rt.sngschool.bean.huodong.ShopComment;

/**
 * Image grid of a review in the full review list.
 */
public class RecycleView_GridView_Allcomment_Adapter extends RecycleView_GridView_ReviewImgAdapter<ShopComment.ImgUrlListBean> {

    public RecycleView_GridView_Allcomment_Adapter(Context context, List<ShopComment.ImgUrlListBean> imgUrlList) {
        super(context, imgUrlList);
    }

    @Override
    String pathName(ShopComment.ImgUrlListBean img) {
        // May return null; the base class then shows the stub image.
        return img.getPathName();
    }
}
