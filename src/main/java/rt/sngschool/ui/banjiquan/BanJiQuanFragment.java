/*
 * Shows the class circles the user follows, fetched from HttpsService.getAttentionList in pages of
 * 20, in a RecyclerView wrapped by LoadMoreWrapper. Data requests the page named by pageNO,
 * replaces banjiList, records totalCount and pageSize, and rebuilds the adapter and wrapper
 * through inList and loadMore. It then sets pageNO to the page after the one received, and
 * loadMoreData appends that page to the same list. Pull-to-refresh, a RESULT_OK result,
 * DiscussEvent and RefreshSwitchSchoolEvent all request page 1 again through Data.
 */
package rt.sngschool.ui.banjiquan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.ClickListenerInterface.OnItemOnClickListener_delete;
import rt.sngschool.adapter.RecycleView_BanJiQuanAdapter;
import rt.sngschool.bean.banji.MyAttentionBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseFragment;
import rt.sngschool.ui.banjiquan.event.DiscussEvent;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.dialog.event.RefreshSwitchSchoolEvent;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

/**
 * Description: 班级圈
 */
public class BanJiQuanFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.rcv_banjiquan)
    RecyclerView rcvBanjiquan;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.swipe_RefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_teacher)
    LinearLayout ll_teacher;
    @BindView(R.id.ll_null_content)
    LinearLayout ll_null_content;
    /**
     * Cached root view: onCreateView inflates, binds, registers and loads only when this is null,
     * so a recreated view hierarchy reuses the same views and list instead of fetching again.
     */
    private View view;
    private List<MyAttentionBean.DataBean> banjiList = new ArrayList<>();
    private RecycleView_BanJiQuanAdapter recycleView_banJiQuanAdapter;
    /**
     * pageNO is the next page to request; totalCount and pageSize come from the Data response and
     * stay 0 until the first one arrives.
     */
    private int pageNO = 1, totalCount, pageSize;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Runs the delayed refresh; its pending callbacks are removed in onDestroy.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.rt_fragment_banjiquan, container, false);
            ButterKnife.bind(this, view);
            // The check is needed because EventBus throws if the same subscriber is registered
            // twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // The status bar height is measured for the hosting activity and applied as a margin
            // on fake_status_bar.
            int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
            rt.sngschool.utils.ScreenUtils.setMargins(fake_status_bar, 0, statusBarHeight, 0, 0);
            // init must come before Data because it installs the toolbar and the refresh listener;
            // Data then requests page 1, the initial pageNO.
            init();
            Data();
        }

        return view;
    }

    private void inList() {
        // A new adapter and wrapper are built after each successful Data call, all over the same
        // banjiList instance.
        recycleView_banJiQuanAdapter = new RecycleView_BanJiQuanAdapter(getActivity(), R.layout.rt_item_banjiquan, banjiList, "class");
        // 加载更多的处理
        loadMore();
        recycleView_banJiQuanAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                Intent intent = new Intent(getActivity(), BanJiQuanHomeActivity.class);
                String classId = banjiList.get(position).getClassId();
                String communityId = banjiList.get(position).getId();
                String communityName = banjiList.get(position).getCommunityName();
                String adminId = banjiList.get(position).getAdminId();
                // The item's ids are written to preferences under fixed keys; the intent itself
                // carries no extras.
                PreferenceUtil.setPreference_String("GRADECLASS", communityName);
                PreferenceUtil.setPreference_String("BANJIQUAN_ID", classId);
                PreferenceUtil.setPreference_String("community_id", communityId);
                PreferenceUtil.setPreference_String("adminId", adminId);
                startActivity(intent);
            }
        });
        recycleView_banJiQuanAdapter.setImageOnItemClick(new OnItemOnClickListener_delete() {
            @Override
            public void onItemClick(View view, int position, Object mDatas) {

            }

            @Override
            public void onDeleteClick(int position, Object mDatas) {

            }
        });

    }

    private void loadMore() {
        mLoadMoreWrapper = new LoadMoreWrapper<>(recycleView_banJiQuanAdapter);
        // 初始化加载的view
        View loadview = LayoutInflater.from(getActivity()).inflate(R.layout.list_footview, null);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadview.setLayoutParams(p);
        AVLoadingIndicatorView animLoading = loadview.findViewById(R.id.anim_loding);
        LinearLayout ll_nomore = loadview.findViewById(R.id.ll_nomore);
        // The footer is attached only when the loaded list fills at least one page: with pageSize
        // 20, 7 items get no footer and 20 items get one.
        if (banjiList.size() >= pageSize) {
            mLoadMoreWrapper.setLoadMoreView(loadview);
        }
        // The wrapper, not the bare adapter, is installed on the RecyclerView so its footer and
        // load-more callback take part.
        RecycleViewUtil.setRecyclView(getActivity(), rcvBanjiquan, "linearlayout", "v", new DefaultItemAnimator(), true, mLoadMoreWrapper);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {  //加载更多
                // Stops requesting once the loaded count reaches totalCount from the first page,
                // and swaps the spinner for the "no more" view.
                if (banjiList.size() >= totalCount) {
                    ll_nomore.setVisibility(View.VISIBLE);
                    animLoading.setVisibility(View.GONE);
                } else loadMoreData();
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        // pageNO here is whatever the last Data or loadMoreData success left, which is one past
        // the page last received.
        String page = String.valueOf(pageNO);
        // 获取关注列表
        HttpsService.getAttentionList(page, "20", new HttpResultObserver<MyAttentionBean>() {

            @Override
            public void onSuccess(MyAttentionBean myAttentionBean, String message) {
                try {
                    List<MyAttentionBean.DataBean> data = myAttentionBean.getData();
                    // Items are appended, never cleared, so only Data resets the list.
                    banjiList.addAll(data);
                    // The page number is taken from the response and then advanced: a reply with
                    // pageNo 2 makes the next request ask for page 3.
                    pageNO = myAttentionBean.getPageNo();
                    pageNO++;
                    // The wrapper is notified because it is the adapter installed on the
                    // RecyclerView.
                    mLoadMoreWrapper.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(getActivity(), e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(getActivity(), message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                // A logged-out response ends the session instead of showing a message.
                logout(getActivity());
            }
        });

    }


    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.banjiquan);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    protected void Data() {
        String page = String.valueOf(pageNO);
        // 获取关注列表
        HttpsService.getAttentionList(page, "20", new HttpResultObserver<MyAttentionBean>() {

            @Override
            public void onSuccess(MyAttentionBean myAttentionBean, String message) {
                try {
                    // The list is cleared only once a response arrives, so a failed reload leaves
                    // the old items in place.
                    banjiList.clear();
                    List<MyAttentionBean.DataBean> data = myAttentionBean.getData();
                    for (int i = 0; i < data.size(); i++) {
                        // Each class gets a random color the first time it is seen, stored under
                        // "CLASS_COLOR" plus its class id; existing colors are kept.
                        Random rand = new Random();
                        // nextInt gives 0 to 0xfffffe, and OR-ing 0xff000000 makes it fully opaque
                        // and never 0, so 0 can stand for "no color stored" in the check below.
                        int mColor = 0xff000000 | rand.nextInt(0x00ffffff);
                        String classId = data.get(i).getClassId();
                        int value = PreferenceUtil.getPreference_Int("CLASS_COLOR" + classId, 0);
                        if (value == 0) {
                            PreferenceUtil.setPreference_Int("CLASS_COLOR" + classId, mColor);
                        }
                    }
                    banjiList.addAll(data);
                    if (banjiList.size() == 0) ll_null_content.setVisibility(View.VISIBLE);
                    else ll_null_content.setVisibility(View.GONE);
                    // These values from the Data response drive the footer check in loadMore and
                    // the stop test in onLoadMoreRequested.
                    totalCount = myAttentionBean.getTotalCount();
                    pageSize = myAttentionBean.getPageSize();
                    // inList must follow the pageSize assignment because loadMore compares the
                    // list size with it.
                    inList();
                    pageNO = myAttentionBean.getPageNo();
                    pageNO++;
                } catch (Exception e) {
                    // Any failure above, such as a null data list, is only printed and leaves the
                    // screen as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(getActivity(), e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(getActivity(), message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(getActivity());
            }
        });

    }

    @OnClick(R.id.more)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more:
                //add.进入添加班级圈子
                baseStartActivityForResult(getActivity(), AddBanJiQuanActivity.class, 2);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops a refresh still waiting in the handler so it cannot call Data after the fragment
        // is gone.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen started for a result that returns
        // RESULT_OK triggers a reload from page 1.
        switch (resultCode) {
            case Activity.RESULT_OK:
                pageNO = 1;
                Data();
                break;
            default:
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Data reads pageNO into its page string before it returns, so page 1 is requested
                // even though the old value is restored right after; a successful response then
                // overwrites pageNO anyway.
                int lastPageNO = pageNO;
                pageNO = 1;
                Data();
                pageNO = lastPageNO;
                // The refresh spinner stops once the request is sent, not when its response
                // arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        }, Constant.RefreshDelay);
    }

    /**
     * 刷新列表
     *
     * @param event
     */
    @Subscribe
    public void onEvent(DiscussEvent event) {
        // With no threadMode given, EventBus delivers this on the posting thread, while the
        // school-switch handler below always runs on the main thread.
        if (event != null && event.isChange()) {
            pageNO = 1;
            Data();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSwitchSchoolEvent event) {
        if (event.isChange()) {
            pageNO = 1;
            Data();
        }
    }
}
