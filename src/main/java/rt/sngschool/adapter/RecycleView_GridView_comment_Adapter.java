/*
 * Plugs store review images into the shared review image grid by telling it, for each image bean,
 * where the path to show is found.
 */
package rt.sngschool.adapter;

import android.content.Context;

import java.util.List;

import rt.sngschool.bean.huodong.ShopAllBean;

/**
 * Image grid of a store review on the store page.
 */
public class RecycleView_GridView_comment_Adapter extends RecycleView_GridView_ReviewImgAdapter<ShopAllBean.ReviewListBean.ImgUrlListBean> {

    public RecycleView_GridView_comment_Adapter(Context context, List<ShopAllBean.ReviewListBean.ImgUrlListBean> imgUrlList) {
        super(context, imgUrlList);
    }

    @Override
    String pathName(ShopAllBean.ReviewListBean.ImgUrlListBean img) {
        // The path is passed on as is, including null.
        return img.getPathName();
    }
}
