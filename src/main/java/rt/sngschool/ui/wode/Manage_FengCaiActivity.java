/*
 * Lists the current user's own campus-showcase posts in a paged list with pull-to-refresh,
 * footer-driven loading and an empty view. data() fetches the page named by pageNO, 20 rows at a
 * time, replaces the list and rebuilds the adapter and load-more wrapper through initList and
 * loadMore. loadMoreData appends the next page when the footer is reached. pageNO is the shared
 * cursor: each success sets it to the returned page plus one, and pull-to-refresh, result code 33
 * and both EventBus events restart from page 1. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy.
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

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_XiaoYuanNewsAdapter;
import rt.sngschool.bean.wode.DeleteMysendEvent;
import rt.sngschool.bean.wode.refreshMySendEvent;
import rt.sngschool.bean.xiaoyuan.XiaoYuanBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.fabu.schoolfengcai.SchoolFengCaiActivity;
import rt.sngschool.ui.fabu.shenpi.DaiShenDetailActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

/**
 * description:     校园风采
 */
public class Manage_FengCaiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.back)
    RelativeLayout back;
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
    @BindView(R.id.rcv_fengcai)
    RecyclerView rcvFengcai;
    @BindView(R.id.swipe_RefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list shared with the adapter: data() replaces its contents, and loadMoreData appends
     * to it.
     */
    private List<XiaoYuanBean.DataBean> fengcaiList = new ArrayList<>();
    private RecycleView_XiaoYuanNewsAdapter recycleView_tuiJianAdapter;
    /**
     * Next page to request; it starts at 1 and is advanced from the server's returned page number.
     */
    private int pageNO = 1;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Server row total; the load-more listener compares it with the list size to decide whether to
     * stop.
     */
    private int totalCount;
    /**
     * Server page size; loadMore compares it with the list size to decide whether a footer is
     * attached at all.
     */
    private int pageSize;
    @BindView(R.id.ll_null_content)
    LinearLayout ll_null_content;

    private String uid;
    /**
     * One handler for the delayed refresh, so onDestroy can cancel a pending refresh.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_manage__feng_cai);
        // Binding must precede init and data, because both use the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        uid = PreferenceUtil.getPreference_String("UID", Constant.FAMILY);
        init();
        data();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a refresh still waiting in its one-second delay, so it cannot run after the
        // activity is gone.
        refreshHandler.removeCallbacksAndMessages(null);

    }

    @Subscribe
    public void onEvent(refreshMySendEvent event) {
        if (event.isRefreshFengCai()) {
            pageNO = 1;
            data();
        }
    }

    /**
     * 访问网 络获取数据
     */
    private void data() {
        // The page number is read into a string now, before the async call, so later changes to
        // pageNO do not alter this request.
        String index = String.valueOf(pageNO);
        HttpsService.getMySend("1", index, "20", new HttpResultObserver<XiaoYuanBean>() {

            @Override
            public void onSuccess(XiaoYuanBean XiaoYuanBeans, String message) {


                try {
                    // Clearing first makes a success a full replacement of the list, not an
                    // append.
                    fengcaiList.clear();
                    List<XiaoYuanBean.DataBean> data = XiaoYuanBeans.getData();
                    // If getData() returns null, the list stays empty and the empty view is shown.
                    if (data != null) {
                        fengcaiList.addAll(data);
                    }
                    if (fengcaiList.size() == 0) {
                        ll_null_content.setVisibility(View.VISIBLE);
                    } else {
                        ll_null_content.setVisibility(View.GONE);
                    }
                    // Both values must be stored before initList, because loadMore reads pageSize
                    // to choose the footer. Example: pageSize 20 and 20 rows attach the footer; 7
                    // rows leave it off, so no load-more is offered.
                    totalCount = XiaoYuanBeans.getTotalCount();
                    pageSize = XiaoYuanBeans.getPageSize();
                    initList();
                    // Set only after initList, so the first scroll-to-end requests page 2.
                    pageNO = XiaoYuanBeans.getPageNo() + 1;
                } catch (Exception e) {
                    // A failure while applying the response is only logged; the list may already
                    // be cleared at that point.
                    e.printStackTrace();
                }

            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(Manage_FengCaiActivity.this, e.getMessage());

            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int errorcode) {
                ToastUtil.show(Manage_FengCaiActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int errorcode) {
                // A logged-out response ends the session through the base class rather than
                // showing an error.
                logout(Manage_FengCaiActivity.this);
            }
        });
    }

    @Override
    public void init() {
        setToolbar(toolbar);

        tvTitle.setText(R.string.xiaoyuanfengcai);
        tvMore.setText(R.string.issue_mien);
        // The more view is shown as the publish entry, which onViewClicked opens.
        tvMore.setVisibility(View.VISIBLE);

        // The activity itself is the refresh listener, so swiping calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    private void initList() {
        // A new adapter is built on every first-page load, around the same fengcaiList instance.
        recycleView_tuiJianAdapter = new RecycleView_XiaoYuanNewsAdapter(this, R.layout.rt_list_xiaoyuan_xiaoyuan, fengcaiList, "");
        loadMore();
        recycleView_tuiJianAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {

                // The position indexes fengcaiList directly, since the adapter was built on that
                // list.
                String fengcaiId = fengcaiList.get(position).getId();
                Intent intent = new Intent(Manage_FengCaiActivity.this, DaiShenDetailActivity.class);
                intent.putExtra("shenpiId", fengcaiId);
                intent.putExtra("shenpiType", Manage_FengCaiActivity.this.getString(R.string.shenpi_detail));
                intent.putExtra("mime", "mime");
                // onActivityResult checks the result code, not request code 7, to decide whether
                // to reload.
                startActivityForResult(intent, 7);
            }
        });
        recycleView_tuiJianAdapter.setOnItemLongClickListner(new BaseRecycleViewAdapter_T.OnItemLongClickListner() {
            @Override
            public void onItemLongClickListner(View v, int position) {

            }
        });
    }

    /****************************************************   上拉记载监听   ***********************************************************/
    private void loadMore() {
        // The wrapper adds a footer around the adapter; the RecyclerView shows the wrapper, not
        // the bare adapter.
        mLoadMoreWrapper = new LoadMoreWrapper<>(recycleView_tuiJianAdapter);
        View loadview = LayoutInflater.from(this).inflate(R.layout.list_footview, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadview.setLayoutParams(params);
        final AVLoadingIndicatorView animLoading = (AVLoadingIndicatorView) loadview.findViewById(R.id.anim_loding);
        final LinearLayout ll_nomore = (LinearLayout) loadview.findViewById(R.id.ll_nomore);
        // The footer is attached only when the first page came back full, which suggests there may
        // be more rows.
        if (fengcaiList.size() >= pageSize) {
            mLoadMoreWrapper.setLoadMoreView(loadview);
        }
        // This attaches the fresh wrapper to the RecyclerView, replacing the one set by an earlier
        // load.
        RecycleViewUtil.setRecyclView(this, rcvFengcai, "linearlayout", "v", new DefaultItemAnimator(), true, mLoadMoreWrapper);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loading stops once the row count reaches the server's latest totalCount.
                // The footer then switches from the spinner to the "no more" view.
                if (fengcaiList.size() >= totalCount) {
                    ll_nomore.setVisibility(View.VISIBLE);
                    animLoading.setVisibility(View.GONE);
                } else {
                    // Example: totalCount 45 with 40 rows shown requests page pageNO, normally 3
                    // after two full pages of 20.
                    loadMoreData();

                }


            }
        });
    }

    private void loadMoreData() {
        String pageNoS = String.valueOf(pageNO);
        HttpsService.getMySend("1", pageNoS, "20", new HttpResultObserver<XiaoYuanBean>() {

            @Override
            public void onSuccess(XiaoYuanBean xiaoYuanBeans, String message) {

                try {
                    List<XiaoYuanBean.DataBean> data = xiaoYuanBeans.getData();
                    // Rows are appended after the existing ones, so page order follows request
                    // order.
                    fengcaiList.addAll(data);
                    pageNO = xiaoYuanBeans.getPageNo();
                    pageNO = pageNO + 1;
                    // totalCount is refreshed from each page so the stop check uses the latest
                    // server total; pageSize is not updated here.
                    totalCount = xiaoYuanBeans.getTotalCount();
                    // The wrapper is notified, not the inner adapter, so the footer row is counted
                    // too.
                    mLoadMoreWrapper.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(Manage_FengCaiActivity.this, e.getMessage());

            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int errorcode) {
                ToastUtil.show(Manage_FengCaiActivity.this, message);

            }

            @Override
            public void _onLoginOut(Throwable e, String message, int errorcode) {
                logout(Manage_FengCaiActivity.this);
            }
        });
    }


    /**************************************************************** 事件监听  ********************************************************************/
    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The binder routes taps on back and more here, so the switch on the view id picks
                // the action.
                baseFinish();
                break;
            case R.id.more:
                //发布
                baseStartActivity(instance, SchoolFengCaiActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refreshing waits one second before reloading.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // data() reads pageNO synchronously when it builds its request, so page 1 is
                // fetched and the old cursor is restored right away. A later success still
                // overwrites pageNO with the returned page plus one.
                int lastPageNO = pageNO;
                pageNO = 1;
                data();
                pageNO = lastPageNO;
                // The spinner stops once the request is sent, not when the response arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // Only result code 33 reloads from page 1; every other result leaves the list
            // unchanged.
            case 33:
                pageNO = 1;
                data();
                break;
        }
    }

    /**
     * Runs on the main thread because data() leads to view changes in its callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteMysendEvent event) {
        // A delete event reloads from page 1, so the removed post drops out of the list.
        if (event != null) {
            pageNO = 1;
            data();
        }
    }


}
