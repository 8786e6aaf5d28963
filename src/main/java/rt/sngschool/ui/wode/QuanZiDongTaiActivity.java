package rt.sngschool.ui.wode;

import android.content.Intent;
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

import rt.sngschool.R;
import rt.sngschool.adapter.RecycleView_Wode_QuanZiDongTaiAdapter;
import rt.sngschool.bean.banji.DongTaiBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.xiaoyuan.NewsInfoActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

/**
 * The class-circle posts of one user (extra "UID"), newest first, paged, with a date header on the
 * first post of each day. A shared link opens in NewsInfoActivity. The answer carries no total, so
 * a page shorter than PAGE_SIZE is the last.
 */
public class QuanZiDongTaiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final int PAGE_SIZE = 20;

    private final List<DongTaiBean.DataBean> mData = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout llNullContent;
    private AVLoadingIndicatorView avLoading;
    private LinearLayout llNomore;
    private LoadMoreWrapper mLoadMoreWrapper;
    private String uid;
    /** Next page to request, counting from 1. */
    private int pageNo = 1;
    private boolean hasMore = true;
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_quanzi_dongtai);
        uid = getIntent().getStringExtra("UID");
        init();
        showLoadingDialog();
        data(true);
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wode_circle_posts);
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

        RecycleView_Wode_QuanZiDongTaiAdapter adapter = new RecycleView_Wode_QuanZiDongTaiAdapter(this,
                R.layout.rt_item_wode_quanzi_dongtai, mData);
        adapter.setOnShareListener(new RecycleView_Wode_QuanZiDongTaiAdapter.OnShareListener() {
            @Override
            public void OnShareClick(View v, int position) {
                Intent intent = new Intent(QuanZiDongTaiActivity.this, NewsInfoActivity.class);
                intent.putExtra("detailUrl", mData.get(position).getShareLink());
                startActivity(intent);
            }
        });
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        View loadview = LayoutInflater.from(this).inflate(R.layout.list_footview, null);
        loadview.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        avLoading = (AVLoadingIndicatorView) loadview.findViewById(R.id.anim_loding);
        llNomore = (LinearLayout) loadview.findViewById(R.id.ll_nomore);
        mLoadMoreWrapper.setLoadMoreView(loadview);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The footer is bound again on every scroll to the end; one request at a time.
                if (hasMore && !loading) {
                    data(false);
                }
            }
        });
        RecycleViewUtil.setRecyclView(this, (RecyclerView) findViewById(R.id.rcv_dongtai), "linearlayout", "v",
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
        HttpsService.getDongTai(String.valueOf(pageNo), String.valueOf(PAGE_SIZE), uid, new HttpResultObserver<DongTaiBean>() {
            @Override
            public void onSuccess(DongTaiBean bean, String message) {
                loaded();
                List<DongTaiBean.DataBean> page = bean.getData() == null
                        ? new ArrayList<DongTaiBean.DataBean>() : bean.getData();
                if (refresh) {
                    mData.clear();
                }
                mData.addAll(page);
                // The adapter decides the header of each later post from its predecessor; the
                // first post always starts a day.
                if (!mData.isEmpty()) {
                    mData.get(0).setVisble(true);
                }
                pageNo++;
                hasMore = page.size() >= PAGE_SIZE;
                llNomore.setVisibility(hasMore ? View.GONE : View.VISIBLE);
                avLoading.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                llNullContent.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                mLoadMoreWrapper.notifyDataSetChanged();
            }

            @Override
            public void _onError(Throwable e) {
                loaded();
                ToastUtil.show(QuanZiDongTaiActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                loaded();
                ToastUtil.show(QuanZiDongTaiActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                loaded();
                logout(QuanZiDongTaiActivity.this);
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
