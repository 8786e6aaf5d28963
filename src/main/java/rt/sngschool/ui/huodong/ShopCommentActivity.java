/*
 * Shows a store's reviews as a paged, pull-to-refresh list whose pages come from the review list
 * request. onCreate reads the store id, builds the list in init, then shows the loading dialog and
 * asks PagedList for the first page. PagedList calls back into data with a page number and size,
 * and data hands the server's rows back through loaded, or reports failed. mData is the one list
 * shared by the adapter and PagedList, so rows change only through PagedList. Tapping a review
 * image rebuilds mPhotoList from that review's images and opens the preview.
 */
package rt.sngschool.ui.huodong;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.RecycleView_JiGouComment_Adapter;
import rt.sngschool.bean.huodong.ShopComment;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.widget.recycleview.PagedList;

/**
 * All reviews of a store (extra "storeId"), paged. The response carries no total, so a page
 * shorter than PAGE_SIZE is taken as the last one.
 */
public class ShopCommentActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;

    private final List<ShopComment.DataBean> mData = new ArrayList<>();
    private ArrayList<String> mPhotoList = new ArrayList<>();
    private String storeId;
    private PagedList<ShopComment.DataBean> pagedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_shop_comment);
        // With no "storeId" extra this is null, and it is sent with every page request as it is.
        storeId = getIntent().getStringExtra("storeId");
        init();
        // The dialog is shown only before this first load and is dismissed in onSuccess; later
        // pages and pull-to-refresh do not show it from here.
        showLoadingDialog();
        // The first load goes through PagedList's Source, so it reaches data the same way later
        // pages do.
        pagedList.onRefresh();
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.huodong_store_reviews);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });

        RecycleView_JiGouComment_Adapter adapter = new RecycleView_JiGouComment_Adapter(this, R.layout.rt_item_shop_comemnt, mData);
        adapter.setOnImgListener(new RecycleView_JiGouComment_Adapter.OnImgListener() {
            @Override
            public void OnImgClick(View view, int position, ShopComment.DataBean bean) {
                // Only the tapped review's images, with the image base URL in front, as on the
                // store page.
                mPhotoList.clear();
                for (ShopComment.ImgUrlListBean img : bean.getImgUrlList()) {
                    mPhotoList.add(Constant.IMG_BASE_URL + img.getPathName());
                }
                PhotoPickerUtil.PreviewPhoto(mPhotoList, position, false, ShopCommentActivity.this);
            }
        });
        // PagedList gets the swipe layout, the list, the empty-content view, the adapter and the
        // same mData, so the rows it stores are the rows the adapter draws.
        pagedList = new PagedList<>(this, (SwipeRefreshLayout) findViewById(R.id.swipe_RefreshLayout),
                (RecyclerView) findViewById(R.id.rcv_comment), findViewById(R.id.ll_null_content), adapter, mData,
                PAGE_SIZE, true, new PagedList.Source() {
                    @Override
                    public void load(int pageNo, int pageSize) {
                        data(pageNo, pageSize);
                    }
                });
    }

    /**
     * pageNo is final because the observer uses it after the reply arrives, to tell PagedList
     * which page the rows belong to. Both numbers go to the server as text.
     */
    private void data(final int pageNo, int pageSize) {
        HttpsService.getReviewList(String.valueOf(pageNo), String.valueOf(pageSize), storeId, "", new DialogObserver<ShopComment>(ShopCommentActivity.this) {
            @Override
            public void onSuccess(ShopComment shopComment, String message) {
                dismissDialog();
                // Per the class comment, a page shorter than PAGE_SIZE, for example 7 rows of 20,
                // is taken as the last one.
                pagedList.loaded(pageNo, shopComment.getData());
                // With no review at all only the empty note shows, not the "no more" footer.
                pagedList.footer().setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            protected void failed() {
                super.failed();
                // After the observer's own failure handling runs, PagedList is told the load ended
                // without rows.
                pagedList.failed();
            }
        });
    }
}
