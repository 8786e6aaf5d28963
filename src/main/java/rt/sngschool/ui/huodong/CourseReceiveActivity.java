/*
 * Shows a paged list of tickets under a banner header, loaded through HttpsService.getTicketList
 * with the school, user and student IDs from preferences. onCreate binds views, then init() builds
 * the adapter chain and the search box before data() requests the first page. Each successful
 * reload rebuilds the load-more wrapper through initList and LodeMore and restarts the banner,
 * while lodaMoreData appends the next page. pageNo, pageSize and totalCount from the latest
 * response drive paging, and refreshHandler delays refresh and load-more work. Scrolling fades the
 * top bar in, and a RefreshCouponEvent reloads from page 1.
 */
package rt.sngschool.ui.huodong;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_JiGouCouponList_Adapter;
import rt.sngschool.bean.huodong.ShopCouponBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.huodong.event.RefreshCouponEvent;
import rt.sngschool.ui.xiaoyuan.BannerWebActivity;
import rt.sngschool.utils.GlideImageLoader;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.StatusBarUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.recycleview.headandfoot.HeaderAndFooterWrapper;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

public class CourseReceiveActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnBannerListener {


    @BindView(R.id.rcv_course)
    RecyclerView rcvCourse;
    @BindView(R.id.swipe_RefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.ethuodong)
    EditText ethuodong;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.root_layout)
    LinearLayout root_layout;
    @BindView(R.id.ll_null_content)
    LinearLayout llNullContent;
    @BindView(R.id.line)
    View line;
    private RecycleView_JiGouCouponList_Adapter recycleView_couponAdapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private View headview;
    private Banner banner;
    /**
     * Backing list for the ticket adapter. data() replaces its contents on each reload and
     * lodaMoreData appends to it, so item positions index into it.
     */
    private List<ShopCouponBean.ExperienceTicketBean.DataBean> mCouponList = new ArrayList<>();
    /**
     * Banner entries from the last reload. OnBannerClick indexes into it in the same order
     * initialize() uses to build list.
     */
    private ArrayList<ShopCouponBean.BannerBean> mBannerData = new ArrayList<>();
    /**
     * Banner image URLs, rebuilt from mBannerData by initialize().
     */
    List<String> list = new ArrayList<>();
    /**
     * Accumulated scroll distance in pixels over which the top bar goes from transparent to fully
     * opaque.
     */
    private int height = 355;
    /**
     * Running sum of the vertical scroll offsets; 0 or less means the list is at its top.
     */
    private int overallXScroll = 0;
    /**
     * Next page to request. Each response sets it to the returned page plus one, so after page 1
     * arrives it is 2.
     */
    private int pageNo = 1;
    private int pageSize;
    private int totalCount;
    private LoadMoreWrapper mLoadMoreWrapper;
    private String schoolId;
    private String uid;
    private String studentId;
    /**
     * Runs the delayed refresh and load-more tasks. onDestroy empties its queue.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_course_receive);
        // Views must be bound before init() and the scroll listener use them.
        ButterKnife.bind(this);
        // Registration is paired with the unregister call in onDestroy, and is needed for onEvent
        // to receive RefreshCouponEvent.
        EventBus.getDefault().register(this);
        // The IDs are read before data(), which sends them with every ticket request. A missing
        // key gives an empty string.
        schoolId = PreferenceUtil.getPreference_String("schoolId", "");
        uid = PreferenceUtil.getPreference_String("UID", "");
        studentId = PreferenceUtil.getPreference_String("studentId", "");
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // The status bar is made transparent, so the top bar is pushed down by the bar's height to
        // sit below it.
        rt.sngschool.utils.ScreenUtils.setMargins(topLayout, 0, statusBarHeight, 0, 0);
        // init() must run before data() because the success callback uses the adapter, the
        // wrappers and the banner that init() creates.
        init();
        initScroll();
        showLoadingDialog();
        data();

    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // A transparent bar with light-mode icons matches the fully transparent top bar at scroll
        // position zero. The scroll listener reapplies the same settings whenever the list returns
        // to its top.
        StatusBarUtil.transparencyBar(this);
        int lightMode = StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.StatusBarLightMode(this, lightMode);

    }

    /**
     * Requests the current pageNo with a page size of 20. On success it replaces both lists,
     * stores the paging values, toggles the empty view, and rebuilds the list wrappers and the
     * banner. Both error paths dismiss the loading dialog, and sign-out calls logout instead.
     */
    private void data() {
        String page = String.valueOf(pageNo);
        HttpsService.getTicketList(page, "20", schoolId, uid, studentId, new HttpResultObserver<ShopCouponBean>() {
            @Override
            public void onSuccess(ShopCouponBean shopCouponBean, String message) {
                dismissDialog();
                // Clearing first makes a reload replace the earlier pages rather than append to
                // them.
                mCouponList.clear();
                mBannerData.clear();
                ShopCouponBean.ExperienceTicketBean experienceTicket = shopCouponBean.getExperienceTicket();
                List<ShopCouponBean.ExperienceTicketBean.DataBean> data = experienceTicket.getData();
                List<ShopCouponBean.BannerBean> banner = shopCouponBean.getBanner();
                mBannerData.addAll(banner);
                mCouponList.addAll(data);
                // If the server returns page 1, the next load-more asks for page 2.
                pageNo = experienceTicket.getPageNo() + 1;
                pageSize = experienceTicket.getPageSize();
                totalCount = experienceTicket.getTotalCount();
                if (mCouponList.size() == 0) {
                    llNullContent.setVisibility(View.VISIBLE);
                } else {
                    llNullContent.setVisibility(View.GONE);
                }
                // The load-more wrapper is rebuilt on every reload, so the footer decision in
                // LodeMore uses the new pageSize.
                initList();
                initialize();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(CourseReceiveActivity.this, message);
                dismissDialog();
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(CourseReceiveActivity.this);
            }
        });
    }

    /**
     * Rebuilds paging and attaches the item click listener. A tap opens StoreWebActivity in shop
     * mode, passing the tapped ticket's goodId as storeId.
     */
    private void initList() {
        LodeMore();
        recycleView_couponAdapter.setOnItemHaveHeadClickListner(new BaseRecycleViewAdapter_T.OnItemHaveHeadClickListner() {
            @Override
            public void OnItemHaveHeadClickListner(View v, int position, Object t) {
                Intent intent = new Intent(CourseReceiveActivity.this, StoreWebActivity.class);
                // The position from the listener is used directly as an index into mCouponList.
                String storeId = mCouponList.get(position).getGoodId();
                intent.putExtra("storeId", storeId);
                intent.putExtra("type", "shop");
                startActivity(intent);
            }
        });
    }

    /**
     * Wraps the header wrapper in a new LoadMoreWrapper and sets it on rcvCourse. The resulting
     * chain is ticket adapter, then banner header, then load-more footer.
     */
    private void LodeMore() {
        mLoadMoreWrapper = new LoadMoreWrapper(headerAndFooterWrapper);
        // The footer holds a spinner and a no-more layout, and the listener below switches between
        // them.
        View loadview = LayoutInflater.from(this).inflate(R.layout.list_footview, null);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        loadview.setLayoutParams(p);
        AVLoadingIndicatorView avLoadingIndicatorView = (AVLoadingIndicatorView) loadview.findViewById(R.id.anim_loding);
        LinearLayout ll_nomore = (LinearLayout) loadview.findViewById(R.id.ll_nomore);
        RecycleViewUtil.setRecyclView(CourseReceiveActivity.this, rcvCourse, "linearlayout", "v", new DefaultItemAnimator(), true, mLoadMoreWrapper);
        // The footer is attached only when the loaded count reaches pageSize. With a pageSize of
        // 20, 20 tickets add the footer and 7 do not.
        if (mCouponList.size() >= pageSize) {
            mLoadMoreWrapper.setLoadMoreView(loadview);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The check waits Constant.RefreshDelay, then compares the current list size with
                // the latest totalCount.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Once every item is loaded (size reaches totalCount), the footer shows "no
                        // more" and no request is sent.
                        if (mCouponList.size() >= totalCount) {
                            ll_nomore.setVisibility(View.VISIBLE);
                            avLoadingIndicatorView.setVisibility(View.GONE);
                        } else {
                            ll_nomore.setVisibility(View.GONE);
                            avLoadingIndicatorView.setVisibility(View.VISIBLE);
                            lodaMoreData();
                        }
                    }
                }, Constant.RefreshDelay);
            }
        });
    }

    /**
     * Requests the page held in pageNo and appends the result. On success the paging values
     * advance, so the next load-more asks for the following page and the size check compares
     * against the new totalCount. Errors only show a toast and leave pageNo unchanged, so the next
     * request asks for the same page again.
     */
    private void lodaMoreData() {
        String page = String.valueOf(pageNo);
        HttpsService.getTicketList(page, "20", schoolId, uid, studentId, new HttpResultObserver<ShopCouponBean>() {
            @Override
            public void onSuccess(ShopCouponBean shopCouponBean, String message) {
                ShopCouponBean.ExperienceTicketBean experienceTicket = shopCouponBean.getExperienceTicket();
                List<ShopCouponBean.ExperienceTicketBean.DataBean> data = experienceTicket.getData();
                mCouponList.addAll(data);
                pageNo = experienceTicket.getPageNo() + 1;
                pageSize = experienceTicket.getPageSize();
                totalCount = experienceTicket.getTotalCount();
                // Notifying the outermost wrapper redraws the header, the items and the footer
                // together.
                mLoadMoreWrapper.notifyDataSetChanged();
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(CourseReceiveActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(CourseReceiveActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(CourseReceiveActivity.this);
            }
        });
    }


    /**
     * Fades the top bar in with scroll position and switches the status bar between transparent
     * and the primary color.
     */
    private void initScroll() {
        rcvCourse.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so the sum tracks the distance from the top.
                overallXScroll = overallXScroll + dy;
                if (overallXScroll <= 0) {
                    topLayout.getBackground().setAlpha(0);
                    line.setVisibility(View.GONE);
                    StatusBarUtil.transparencyBar(CourseReceiveActivity.this);
                    int lightMode = StatusBarUtil.StatusBarLightMode(CourseReceiveActivity.this);
                    StatusBarUtil.StatusBarLightMode(CourseReceiveActivity.this, lightMode);
                } else if (overallXScroll > 0 && overallXScroll <= height) {
                    // Alpha rises linearly with distance. At 142 of 355 the scale is 0.4 and the
                    // alpha is 102.
                    float scale = (float) overallXScroll / height;
                    float alpha = (255 * scale);
                    topLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    topLayout.getBackground().setAlpha((int) alpha);
                    line.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        StatusBarUtil.setColor(CourseReceiveActivity.this, getResources().getColor(R.color.colorPrimary), 0);
                    }
                } else {
                    // Past 355 the bar is fully opaque and the divider line appears.
                    topLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    topLayout.getBackground().setAlpha(255);
                    line.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        StatusBarUtil.setColor(CourseReceiveActivity.this, getResources().getColor(R.color.colorPrimary), 0);
                    }
                }
            }
        });
    }

    @Override
    public void init() {
        line.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        recycleView_couponAdapter = new RecycleView_JiGouCouponList_Adapter(this, R.layout.item_coupon_receive, mCouponList);
        headerAndFooterWrapper = new HeaderAndFooterWrapper(recycleView_couponAdapter);
        //轮播
        headview = LayoutInflater.from(this).inflate(R.layout.rt_coupon_head_banner, null);
        headerAndFooterWrapper.addHeaderView(headview);
        banner = (Banner) headview.findViewById(R.id.banner);
        ethuodong.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        ethuodong.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        ethuodong.setSingleLine(true);
        ethuodong.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String str_search = ethuodong.getText().toString().trim();
                    if (TextUtils.isEmpty(str_search)) {
                        // An empty query is consumed with no action, so the search key does
                        // nothing.
                        return true;
                    }
                    Intent intent = new Intent(CourseReceiveActivity.this, CouponSearchResultActivity.class);
                    intent.putExtra("search", str_search);
                    startActivity(intent);
                }
                // Returning false, both after a search and for other actions, leaves the event to
                // the editor's default handling.
                return false;
            }
        });
    }


    /**
     * Collects each banner's image URL in order and restarts the banner with them. This runs after
     * every reload, so list is cleared first and URLs from earlier loads are not kept.
     */
    private void initialize() {
        int size = mBannerData.size();
        list.clear();
        for (int i = 0; i < size; i++) {
            String picUrl = mBannerData.get(i).getAdImg();
            list.add(picUrl);
        }
        banner.setImages(list).setImageLoader(new GlideImageLoader()).setOnBannerListener(this).start();
    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back view routes clicks here, and it closes the screen through baseFinish.
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared right after the reload request is sent, not when the response
        // arrives. pageNo changes only when the response arrives.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // data() turns pageNo into its request string before returning, so page 1 is
                // fetched while the load-more cursor is restored. The response then overwrites
                // pageNo with the returned page plus one.
                int lastPageNo = pageNo;
                pageNo = 1;
                data();
                pageNo = lastPageNo;
                swipeRefreshLayout.setRefreshing(false);
            }
        }, Constant.RefreshDelay);
    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes mBannerData in the same order the images were added. Entries without a
        // link are ignored.
        String adLink = mBannerData.get(position).getAdLink();
        if (!TextUtils.isEmpty(adLink)) {
            Intent intent = new Intent(CourseReceiveActivity.this, BannerWebActivity.class);
            intent.putExtra("url", adLink);
            startActivity(intent);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The banner is created in init() during onCreate, so it exists here. It auto-plays only
        // between onStart and onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Subscribe
    public void onEvent(RefreshCouponEvent event) {
        // Only events flagged as changed trigger a reload. pageNo is set to 1 and not restored,
        // and the response resets it anyway.
        if (event != null && event.isChange()) {
            pageNo = 1;
            data();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing pending runnables stops a delayed refresh or load-more from running after the
        // activity is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
    }
}
