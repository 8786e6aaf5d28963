/*
 * Shows a paged, pull-to-refresh list of news items fetched from HttpsService.getMySend with type
 * "2" and a page size of "20". onCreate binds the views, registers with EventBus and runs the
 * first load through data(). The success handler in data() replaces the list and rebuilds the
 * adapter and load-more wrapper via initList and loadMore. Reaching the footer calls loadMoreData,
 * which appends the next page, and pageNO is the shared cursor that each success sets to the
 * server's page number plus one. Pull-to-refresh, a refresh or delete event, and a returning
 * activity with result code 0x21 all reload from page 1.
 */
package rt.sngschool.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_XiaoYuanNewsAdapter;
import rt.sngschool.bean.wode.DeleteMysendEvent;
import rt.sngschool.bean.wode.refreshMySendEvent;
import rt.sngschool.bean.xiaoyuan.XiaoYuanBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.fabu.news.SendNewsActivity;
import rt.sngschool.ui.fabu.shenpi.DaiShenDetailActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

public class Manage_NewsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.tv_more2)
    TextView tvMore2;
    @BindView(R.id.more2)
    RelativeLayout more2;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.rcv_manage_news)
    RecyclerView rcvManageNews;
    @BindView(R.id.swipe_RefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Next page to request. It starts at 1, and each successful response sets it to that
     * response's page number plus one, so a reply for page 1 leaves it at 2.
     */
    private int pageNO = 1;
    private LoadMoreWrapper mLoadMoreWrapper;
    private RecycleView_XiaoYuanNewsAdapter recycleView_xianYuanAdapter;
    private List<XiaoYuanBean.DataBean> xiaoyuanList = new ArrayList<>();
    /**
     * totalCount and pageSize are taken from the latest response. totalCount decides when
     * load-more stops, and pageSize decides whether the footer is attached.
     */
    private int totalCount;
    private int pageSize;
    private String uid;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper. It runs the
     * delayed refresh and load-more tasks, and onDestroy clears it.
     */
    private final Handler refreshHandler = new Handler();
    @BindView(R.id.ll_null_content)
    LinearLayout ll_null_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_manage__news);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy ties the subscriber methods below to the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        uid = PreferenceUtil.getPreference_String("UID","");
        init();
        data();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes any pending refresh or load-more runnable, so none of them runs against views
        // after the activity is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
    }
    /**
     * With no thread mode given, EventBus delivers this event on the posting thread. The
     * DeleteMysendEvent handler, by contrast, is pinned to the main thread.
     */
    @Subscribe
    public void onEvent(refreshMySendEvent event){
        if (event.isRefreshNews()){
            pageNO=1;
            data();
        }
    }

    private void data() {
        // The page is turned into a string before the request starts. Callers such as onRefresh
        // can therefore change pageNO right after this returns without changing which page is
        // requested.
        String page = String.valueOf(pageNO);
        HttpsService.getMySend("2",page,"20", new HttpResultObserver<XiaoYuanBean>() {
            @Override
            public void onSuccess(XiaoYuanBean XiaoYuanBeans,String msg) {
                try {
                    // Clearing first makes a reload replace the list instead of appending to it.
                    // If getData() returns null, nothing is added, so the list stays empty and the
                    // empty view is shown.
                    xiaoyuanList.clear();
                    List<XiaoYuanBean.DataBean> data = XiaoYuanBeans.getData();
                    if (data != null) {
                        xiaoyuanList.addAll(data);
                    }
                    // The empty view is toggled on every load, so a reload that brings items back
                    // hides it again.
                    if (xiaoyuanList.size() == 0) {
                        ll_null_content.setVisibility(View.VISIBLE);
                    } else {
                        ll_null_content.setVisibility(View.GONE);
                    }
                    totalCount = XiaoYuanBeans.getTotalCount();
                    pageSize = XiaoYuanBeans.getPageSize();
                    // initList builds a fresh adapter and wrapper on each successful load instead
                    // of notifying the existing ones.
                    initList();
                    // The cursor follows the server's page number, not the local one: a reply for
                    // page 1 sets it to 2.
                    pageNO = XiaoYuanBeans.getPageNo() + 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                // Network errors show the exception's message, and local errors show the msg
                // argument. A logout response calls logout instead of showing a toast.
                ToastUtil.show(Manage_NewsActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String msg, int code) {
                ToastUtil.show(Manage_NewsActivity.this, msg);
            }

            @Override
            public void _onLoginOut(Throwable e, String msg, int code) {
                logout(Manage_NewsActivity.this);
            }
        });

    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.news);
        tvMore.setText(getString(R.string.fabuxinwen));
        tvMore.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Item clicks open DaiShenDetailActivity for the clicked item's id with request code 7.
     * onActivityResult checks only the result code, not this request code.
     */
    private void initList() {
        recycleView_xianYuanAdapter = new RecycleView_XiaoYuanNewsAdapter(this, R.layout.rt_list_xiaoyuan_xiaoyuan,
                xiaoyuanList, "");
        loadMore();
        recycleView_xianYuanAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // position indexes xiaoyuanList directly; this is the same list the adapter was
                // built from.
                String id = xiaoyuanList.get(position).getId();
                Intent intent = new Intent(Manage_NewsActivity.this, DaiShenDetailActivity.class);
                intent.putExtra("shenpiId", id);
                intent.putExtra("shenpiType", getString(R.string.shenpi_detail));
                intent.putExtra("mime","mime");
                startActivityForResult(intent, 7);
            }
        });
    }

    private void loadMore() {
        // The wrapper places the footer around the adapter. The wrapper, not the inner adapter, is
        // what the RecyclerView receives and what loadMoreData notifies.
        mLoadMoreWrapper = new LoadMoreWrapper<>(recycleView_xianYuanAdapter);
        final View loadview = LayoutInflater.from(this).inflate(R.layout.list_footview, null);
        RelativeLayout.LayoutParams p = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadview.setLayoutParams(p);
        final AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView)
                loadview.findViewById(R.id.anim_loding);
        final LinearLayout ll_nomore = (LinearLayout) loadview.findViewById(R.id.ll_nomore);
        // The footer is attached only when the first batch fills a page: with pageSize 20, a batch
        // of 20 items adds it and a batch of 12 does not.
        if (xiaoyuanList.size() >= pageSize) {
            mLoadMoreWrapper.setLoadMoreView(loadview);
        }

        RecycleViewUtil.setRecyclView(this, rcvManageNews, "linearlayout", "v",
                new DefaultItemAnimator(), true, mLoadMoreWrapper);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The check runs one second after load-more is requested. It either shows the
                // no-more row and hides the spinner, or fetches the next page.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more stops once the count reaches totalCount. With totalCount 45,
                        // that happens after pages of 20, 20 and 5.
                        if (xiaoyuanList.size() >= totalCount) {
                            ll_nomore.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        } else {
                            loadMoreData();
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Appends the next page and notifies the existing wrapper. Unlike data(), it neither clears
     * the list nor updates the empty view or pageSize.
     */
    private void loadMoreData() {
        String page = String.valueOf(pageNO);
        HttpsService.getMySend("2",page,"20", new HttpResultObserver<XiaoYuanBean>() {
            @Override
            public void onSuccess(XiaoYuanBean XiaoYuanBeans,String msg) {
                try {
                    List<XiaoYuanBean.DataBean> data = XiaoYuanBeans.getData();
                    xiaoyuanList.addAll(data);
                    // Follows the same cursor rule as data(): a reply for page 2 leaves pageNO at
                    // 3.
                    pageNO = XiaoYuanBeans.getPageNo();
                    pageNO++;
                    totalCount = XiaoYuanBeans.getTotalCount();
                    mLoadMoreWrapper.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(Manage_NewsActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String msg, int code) {
                ToastUtil.show(Manage_NewsActivity.this, msg);
            }

            @Override
            public void _onLoginOut(Throwable e, String msg, int code) {
                logout(Manage_NewsActivity.this);
            }
        });


    }


    /**
     * Reached through the click listeners set up at binding. The view id decides between closing
     * the screen and opening SendNewsActivity.
     */
    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.more:
                //发布新闻
               baseStartActivity(Manage_NewsActivity.this,SendNewsActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // After a two-second delay, the list reloads from page 1. The refresh spinner is turned
        // off as soon as data() returns.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageNO is set to 1 only for the call to data(), which reads it at once.
                // Restoring it afterwards keeps the old cursor until the success handler replaces
                // it with the reply's page number plus one.
                int lastPageNO = pageNO;
                pageNO=1;
                data();
                pageNO = lastPageNO;
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, so any activity started from here that finishes with 0x21
        // triggers a reload from page 1. Other results are ignored.
        switch (resultCode){
            case 0x21://刷新动态 消息
                pageNO=1;
                data();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteMysendEvent event){
        // Any non-null delete event resets the cursor and reloads the list from the first page.
        if (event!=null){
            pageNO=1;
            data();
        }
    }
}
