package rt.sngschool.ui.huodong;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.RecycleView_JiGouComment_Adapter;
import rt.sngschool.bean.huodong.ShopComment;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

/**
 * All reviews of a store (extra "storeId"), paged. The response carries no total, so a page
 * shorter than PAGE_SIZE is taken as the last one.
 */
public class ShopCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final int PAGE_SIZE = 20;

    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout llNullContent;
    private AVLoadingIndicatorView avLoading;
    private LinearLayout llNomore;
    private View loadview;
    private LoadMoreWrapper mLoadMoreWrapper;
    private List<ShopComment.DataBean> mData = new ArrayList<>();
    private ArrayList<String> mPhotoList = new ArrayList<>();
    private String storeId;
    /** Next page to request, counting from 1. */
    private int pageNo = 1;
    private boolean hasMore = true;
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_shop_comment);
        storeId = getIntent().getStringExtra("storeId");
        init();
        showLoadingDialog();
        data(true);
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
        llNullContent = (LinearLayout) findViewById(R.id.ll_null_content);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_RefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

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
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        loadview = LayoutInflater.from(this).inflate(R.layout.list_footview, null);
        loadview.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        avLoading = (AVLoadingIndicatorView) loadview.findViewById(R.id.anim_loding);
        llNomore = (LinearLayout) loadview.findViewById(R.id.ll_nomore);
        mLoadMoreWrapper.setLoadMoreView(loadview);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The footer is bound again on every scroll to the end; only one request at a
                // time, and none after the last page.
                if (hasMore && !loading) {
                    data(false);
                }
            }
        });
        RecycleViewUtil.setRecyclView(this, (RecyclerView) findViewById(R.id.rcv_comment), "linearlayout", "v",
                new DefaultItemAnimator(), true, mLoadMoreWrapper);
    }

    /**
     * @param refresh true reloads from page 1 and replaces the list; false appends the next page
     */
    private void data(final boolean refresh) {
        loading = true;
        if (refresh) {
            pageNo = 1;
        }
        HttpsService.getReviewList(String.valueOf(pageNo), String.valueOf(PAGE_SIZE), storeId, "", new HttpResultObserver<ShopComment>() {
            @Override
            public void onSuccess(ShopComment shopComment, String message) {
                loaded();
                List<ShopComment.DataBean> page = shopComment.getData();
                if (refresh) {
                    mData.clear();
                }
                mData.addAll(page);
                pageNo++;
                hasMore = page.size() >= PAGE_SIZE;
                llNomore.setVisibility(hasMore ? View.GONE : View.VISIBLE);
                avLoading.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                // With no review at all only the empty note shows, not the "no more" footer.
                llNullContent.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
                loadview.setVisibility(mData.size() == 0 ? View.GONE : View.VISIBLE);
                mLoadMoreWrapper.notifyDataSetChanged();
            }

            @Override
            public void _onError(Throwable e) {
                loaded();
                ToastUtil.show(ShopCommentActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                loaded();
                ToastUtil.show(ShopCommentActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                loaded();
                logout(ShopCommentActivity.this);
            }
        });
    }

    private void loaded() {
        loading = false;
        dismissDialog();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        data(true);
    }
}
