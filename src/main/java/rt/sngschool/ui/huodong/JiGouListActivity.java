/*
 * Shows a filterable, searchable list of stores with banner images and ads mixed in, loaded page
 * by page from the server. Nothing is built until location permission is granted; then init builds
 * the filter menu and list container, initSearch wires the search card and its history, and data
 * fetches page 1. data rebuilds all list state and recreates the adapter, paging wrapper and
 * banner, while lodaMoreData appends later pages. Filters, search and refresh share the same
 * fields and change them before each reload.
 */
package rt.sngschool.ui.huodong;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.hyphenate.easeui.utils.DefaultRationale;
import com.hyphenate.easeui.utils.PermissionSetting;
import com.wang.avi.AVLoadingIndicatorView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_JiGouAdapter;
import rt.sngschool.adapter.RecycleView_StoreSearchAdapter;
import rt.sngschool.bean.huodong.AddressBean;
import rt.sngschool.bean.huodong.HuodongBean;
import rt.sngschool.bean.huodong.JiGouBean;
import rt.sngschool.bean.huodong.KeChengTypeBean;
import rt.sngschool.bean.huodong.RecycleViewItemData;
import rt.sngschool.bean.huodong.RightBean;
import rt.sngschool.bean.huodong.SortBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.huodong.db.SearchBean;
import rt.sngschool.ui.huodong.event.RefreshCouponEvent;
import rt.sngschool.ui.xiaoyuan.BannerWebActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.GlideImageLoader;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.SearchViewUtils;
import rt.sngschool.utils.StatusBarUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.greendao.SearchBeanDao;
import rt.sngschool.utils.keyboardUtils;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.DownMenu.DropDownMenu;
import rt.sngschool.widget.autolayout.AppBarStateChangeListener;
import rt.sngschool.widget.autolayout.AutoAppBarLayout;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

/**
 * Serves as its own pull-to-refresh listener through onRefresh and as the banner click listener
 * through OnBannerClick.
 */
public class JiGouListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnBannerListener {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.etjigou)
    TextView etjigou;
    @BindView(R.id.swipe_RefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.appbar)
    AutoAppBarLayout appbar;
    /**
     * Inflated in init rather than bound. It holds rcvJigou and mLL_null and is handed to the
     * drop-down menu as its content, which is why those three are assigned by hand and not through
     * BindView.
     */
    private View fifthView;
    RecyclerView rcvJigou;
    @BindView(R.id.xiaoyuan_banenr)
    Banner xiaoyuanBanenr;
    /**
     * Banner image URLs, rebuilt from bannerList in initialize, so index n here matches index n in
     * bannerList when a banner is clicked.
     */
    List<String> list = new ArrayList<>();
    private List<ImageView> views = new ArrayList<>();
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.top_layout)
    AutoToolbar topLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.clearSearch)
    ImageView clearSearch;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.recycleview)
    RecyclerView mSearchrecycleview;
    @BindView(R.id.cardView_search)
    CardView cardViewSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_deleteall)
    TextView tvDeleteall;
    private LinearLayout mLL_null;

    private List<View> popupViews = new ArrayList<>();
    private List<String> headers = new ArrayList<>();
    /**
     * Filter values sent with every store request. The type and distance menus store an empty
     * string for their first entry, and picking an area or a distance clears the other one.
     */
    private String goodType = "";
    private String areaid = "";
    private String kilometre = "";
    private String mSmartType = "0";//智能排序，默认0
    private String uid, studentId;
    /**
     * mJiGouList grows across pages. adList and bannerList only hold what the last data() call
     * returned, because lodaMoreData never touches them.
     */
    List<JiGouBean.StoreBean.DataBean> mJiGouList = new ArrayList<>();
    List<JiGouBean.AdBean> adList = new ArrayList<>();
    List<JiGouBean.BannerBean> bannerList = new ArrayList<>();
    /**
     * pageNo is the next page to request. pageSize and totalCount come from the last response and
     * drive the footer and the stop check in LodeMore.
     */
    private int pageNo = 1, pageSize, totalCount;

    private RecycleView_JiGouAdapter recycleView_jigouAdapter;
    /**
     * adInList sets the ad spacing: every fifth row is an ad while ads last. adPos and goodPos are
     * read cursors into adList and mJiGouList, and they are kept across lodaMoreData calls so each
     * appended page continues where the last one stopped.
     */
    private int adInList = 5, adPos = 0, goodPos = 0;
    /**
     * str_search follows the search box as typed, trimmed. str_search2 is the committed query
     * actually sent to the server, and it is copied from str_search only on a search action.
     */
    private String lat, lng, str_search = "", str_search2 = "";
    /**
     * The adapter's backing list of mixed rows, tagged 0 for a store and 1 for an ad; item clicks
     * index into it directly.
     */
    private List<RecycleViewItemData> dataList = new ArrayList<>();
    private LoadMoreWrapper mLoadMoreWrapper;

    private boolean is_form_search;
    private DefaultRationale mRationale;
    private PermissionSetting mSetting;
    private SearchBeanDao searchBeanDao;
    private RecycleView_StoreSearchAdapter recycleView_storeSearchAdapter;
    private List<SearchBean> searchList;
    /**
     * Carries the refresh and load-more delays so onDestroy can cancel them.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_ji_gou_list);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; onEvent reloads the list when a change event
        // arrives.
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setTranslucentForImageView(this, 30, topLayout);
            StatusBarUtil.setTranslucentForImageView(this, 30, cardViewSearch);
        }

        Intent intent = getIntent();
        // The caller's goodType preselects the type filter and its tab title; a missing extra
        // leaves it null, which init treats like empty.
        goodType = intent.getStringExtra("goodType");
        is_form_search = intent.getBooleanExtra("form_search", false);
        uid = PreferenceUtil.getPreference_String("UID", "");
        studentId = PreferenceUtil.getPreference_String("studentId", "");
        mRationale = new DefaultRationale();
        mSetting = new PermissionSetting(this);
        // All further setup waits for the permission result. init, initSearch and the first data()
        // run only in the grant callback, so rcvJigou and mLL_null stay null until then.
        requestPermission(Permission.Group.LOCATION);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending refresh and load-more runnables so none of them runs after the screen is
        // destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Called after each successful data(), so every filter change also refreshes the banner. An
     * empty URL list is only passed to update; otherwise the loader and click listener are set and
     * the banner is started.
     */
    private void initialize() {
        list.clear();
        int length = bannerList.size();
        for (int j = 0; j < length; j++) {
            String picUrl = bannerList.get(j).getAdImg();
            list.add(picUrl);
        }
        if (list.size() == 0) {
            xiaoyuanBanenr.update(list);
        } else {
            xiaoyuanBanenr.setImages(list).setImageLoader(new GlideImageLoader()).setOnBannerListener(this).start();
        }
    }

    private void data() {
        // The page is turned into a string here, before the request goes out, which is what lets
        // onRefresh restore pageNo right after calling data().
        String page = String.valueOf(pageNo);
        ApLogUtil.e("goodType", goodType + "sss");
        ApLogUtil.e("kilometre", kilometre + "sss");
        ApLogUtil.e("areaid", areaid + "sss");
        ApLogUtil.e("mSmartType", mSmartType + "sss");
        ApLogUtil.e("uid", uid + "sss");
        ApLogUtil.e("studentId", studentId + "sss");
        ApLogUtil.e("lat", lat + "sss");
        ApLogUtil.e("lng", lng + "sss");
        ApLogUtil.e("str_search2", str_search2 + "sss");
        // Sends every current filter, the cached coordinates and the committed search text
        // str_search2.
        HttpsService.getselectStoreList(uid, studentId, goodType, kilometre, areaid, mSmartType, lat, lng, page, "20", str_search2, new HttpResultObserver<JiGouBean>() {
            @Override
            public void onSuccess(JiGouBean bean, String message) {
                // A success replaces everything. Lists and cursors are cleared first, so this
                // callback rebuilds page-1 state whatever was loaded before.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                dataList.clear();
                mJiGouList.clear();
                adList.clear();
                bannerList.clear();
                dismissDialog();
                goodPos = 0;
                adPos = 0;
                //商铺广告
                List<JiGouBean.AdBean> ad = bean.getAd();
                //商铺banner
                List<JiGouBean.BannerBean> banner = bean.getBanner();
                //所有商铺
                JiGouBean.StoreBean store = bean.getStore();
                // The server echoes the page it returned, so pageNo always points at the next
                // page. Every caller of data() must first reset pageNo; goodPos and adPos are reset
                // above, together with the lists.
                pageNo = store.getPageNo() + 1;
                pageSize = store.getPageSize();
                totalCount = store.getTotalCount();
                List<JiGouBean.StoreBean.DataBean> data = store.getData();
                mJiGouList.addAll(data);
                adList.addAll(ad);//广告list
                bannerList.addAll(banner);//banner广告list
                // Slot i holds an ad when i+1 is a multiple of adInList and ads remain, otherwise
                // the next store. The loop stops as soon as stores run out, so leftover ads are
                // not appended. Example with 12 stores and 1 ad: slots 0-3 are stores, slot 4 the
                // ad, slots 5-8 stores, slot 9 a store because no ad is left, and slots 10-12
                // stores, giving 13 rows.
                for (int i = 0; i < adList.size() + mJiGouList.size(); i++) {
                    if ((i + 1) % adInList == 0) {
                        if (adList.size() > adPos) {
                            dataList.add(new RecycleViewItemData(adList.get(adPos), 1));
                            adPos++;
                        } else {
                            if (mJiGouList.size() > goodPos) {
                                dataList.add(new RecycleViewItemData(mJiGouList.get(goodPos), 0));
                                goodPos++;
                            } else {
                                break;
                            }
                        }
                    } else {
                        if (mJiGouList.size() > goodPos) {
                            dataList.add(new RecycleViewItemData(mJiGouList.get(goodPos), 0));
                            goodPos++;
                        } else {
                            break;
                        }
                    }
                }
                //当list的大小为0时，显示消息为空界面
                if (dataList.size() == 0) {
                    mLL_null.setVisibility(View.VISIBLE);
                } else {
                    mLL_null.setVisibility(View.GONE);
                }
                // initList builds a new adapter and paging wrapper over the refilled dataList on
                // each success, so the footer decision in LodeMore uses the pageSize just
                // received.
                initList();
                initialize();

            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                // Errors only stop the spinners and show a toast; the lists keep whatever they
                // held.
                swipeRefreshLayout.setRefreshing(false);
                ToastUtil.show(JiGouListActivity.this, e.getMessage());

            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                swipeRefreshLayout.setRefreshing(false);
                ToastUtil.show(JiGouListActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {

                logout(JiGouListActivity.this);
            }
        });
    }

    private void initList() {
        // The adapter is built over dataList itself, because the click handler below reads rows
        // from that same list by position.
        recycleView_jigouAdapter = new RecycleView_JiGouAdapter(this, R.layout.rt_item_jigou, dataList);
        RecycleViewUtil.setRecyclView(this, rcvJigou, "linearlayout", "v", new DefaultItemAnimator(), true, recycleView_jigouAdapter);
        LodeMore();
        recycleView_jigouAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object T) {
                Intent intent;
                // The tag written by the interleaving loop picks the destination: 0 opens the
                // store page with its storeId, and any other tag opens the ad link in
                // BannerWebActivity.
                RecycleViewItemData recycleViewItemData = dataList.get(position);
                int dataType = recycleViewItemData.getDataType();
                if (dataType == 0) {
                    intent = new Intent(JiGouListActivity.this, ShopActivity.class);
                    JiGouBean.StoreBean.DataBean goodsBean = (JiGouBean.StoreBean.DataBean) recycleViewItemData.getT();
                    String storeId = goodsBean.getStoreId();
                    intent.putExtra("storeId", storeId);
                } else {
                    intent = new Intent(JiGouListActivity.this, BannerWebActivity.class);
                    JiGouBean.AdBean adBean = (JiGouBean.AdBean) recycleViewItemData.getT();
                    String adLink = adBean.getAdLink();
                    intent.putExtra("url", adLink);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Wraps the store adapter so a footer row can show at the end. The footer is attached only
     * when the loaded stores fill at least one page (mJiGouList.size() >= pageSize), so a short
     * first page gets no footer.
     */
    private void LodeMore() {
        mLoadMoreWrapper = new LoadMoreWrapper<>(recycleView_jigouAdapter);
        View loadview = LayoutInflater.from(this).inflate(R.layout.list_footview, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadview.setLayoutParams(params);
        // The spinner and the no-more row are both parts of the footer; they are captured here so
        // the delayed check below can switch from one to the other.
        AVLoadingIndicatorView avLoadingIndicatorView = (AVLoadingIndicatorView) loadview.findViewById(R.id.anim_loding);
        LinearLayout ll_nomore = (LinearLayout) loadview.findViewById(R.id.ll_nomore);
        //listview添加尾部
        if (mJiGouList.size() >= pageSize) {
            mLoadMoreWrapper.setLoadMoreView(loadview);
        }
        RecycleViewUtil.setRecyclView(this, rcvJigou, "linearlayout", "v", "", true, mLoadMoreWrapper);
        mLoadMoreWrapper.notifyDataSetChanged();
        mLoadMoreWrapper.setOnLoadMoreListener(() -> refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Loading stops once the loaded count reaches the server total. The check runs
                // 1000 ms after the wrapper asks for more.
                if (mJiGouList.size() >= totalCount) {
                    ll_nomore.setVisibility(View.VISIBLE);
                    avLoadingIndicatorView.setVisibility(View.GONE);
                } else {
                    lodaMoreData();
                }
            }
        }, 1000));
    }

    /**
     * Fetches page pageNo with the same filters and appends it. Unlike data(), it keeps dataList,
     * adList and the cursors, and it starts numbering slots at dataList.size(), so ads stay on
     * every fifth row overall. Example: after a first page of 20 stores and 2 ads, dataList has 22
     * rows. A second page of 20 stores raises the bound to 42, and slots 22-41 are filled. Slots
     * 24, 29, 34 and 39 find no ad left and take stores, ending with 42 rows.
     */
    private void lodaMoreData() {
        String page = String.valueOf(pageNo);
        HttpsService.getselectStoreList(uid, studentId, goodType, kilometre, areaid, mSmartType, lat, lng, page, "20", str_search2, new HttpResultObserver<JiGouBean>() {
            @Override
            public void onSuccess(JiGouBean bean, String message) {
                //所有商铺
                JiGouBean.StoreBean store = bean.getStore();
                List<JiGouBean.StoreBean.DataBean> data = store.getData();
                mJiGouList.addAll(data);
                // pageNo moves on only here, on success, so after a failed load the next request
                // asks for the same page again.
                pageNo = store.getPageNo() + 1;
                pageSize = store.getPageSize();
                totalCount = store.getTotalCount();
                for (int i = dataList.size(); i < adList.size() + mJiGouList.size(); i++) {
                    if ((i + 1) % adInList == 0) {
                        if (adList.size() > adPos) {
                            dataList.add(new RecycleViewItemData(adList.get(adPos), 1));
                            adPos++;
                        } else {
                            if (mJiGouList.size() > goodPos) {
                                dataList.add(new RecycleViewItemData(mJiGouList.get(goodPos), 0));
                                goodPos++;
                            } else {
                                break;
                            }
                        }
                    } else {
                        if (mJiGouList.size() > goodPos) {
                            dataList.add(new RecycleViewItemData(mJiGouList.get(goodPos), 0));
                            goodPos++;
                        } else {
                            break;
                        }
                    }
                }

                // The wrapper is the adapter LodeMore set on rcvJigou, so it is the one notified
                // of the appended rows.
                mLoadMoreWrapper.notifyDataSetChanged();
            }

            @Override
            public void _onError(Throwable e) {
                // Failures only toast; nothing is retried from here.
                ToastUtil.show(JiGouListActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(JiGouListActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(JiGouListActivity.this);
            }
        });
    }


    @Override
    public void init() {
        popupViews.clear();
        fifthView = LayoutInflater.from(this).inflate(R.layout.rt_jigou_list_rcv, null);
        rcvJigou = (RecyclerView) fifthView.findViewById(R.id.rcv_jigou);
        mLL_null = (LinearLayout) fifthView.findViewById(R.id.ll_null_content);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative as it
                // collapses, so pull-to-refresh works only while the app bar is fully open.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The back icon switches to the arrow only when fully collapsed; the expanded and
                // in-between states share the other icon.
                if (state == State.EXPANDED) {
                    ivBack.setImageResource(R.mipmap.rt_detail_back);
                } else if (state == State.COLLAPSED) {
                    ivBack.setImageResource(R.mipmap.rt_back_arrow);
                } else {
                    ivBack.setImageResource(R.mipmap.rt_detail_back);
                }
            }
        });
        //获取CollapsingToolbarLayout是否显示titile
        boolean titleEnabled = collapsingToolbarLayout.isTitleEnabled();
        ApLogUtil.e("titleEnabled", titleEnabled + "");
        // The first tab's title mirrors the incoming goodType: "1" to "7" map to the type strings,
        // and empty, null or any other value falls back to the all label. This matches the type
        // menu, which stores position n as goodType n.
        if (TextUtils.isEmpty(goodType)) {
            headers.add(getString(R.string.all));
        } else if (goodType.equals("1")) {
            headers.add(getString(R.string.wudao));
        } else if (goodType.equals("2")) {
            headers.add(getString(R.string.yuyan));
        } else if (goodType.equals("3")) {
            headers.add(getString(R.string.meishu));
        } else if (goodType.equals("4")) {
            headers.add(getString(R.string.tiyu));
        } else if (goodType.equals("5")) {
            headers.add(getString(R.string.music));
        } else if (goodType.equals("6")) {
            headers.add(getString(R.string.interest));
        } else if (goodType.equals("7")) {
            headers.add(getString(R.string.other));
        } else {
            headers.add(getString(R.string.all));
        }
        // Header order must match the order in which initDropDownMenu adds popupViews: type, then
        // location, then sorting.
        headers.add(getString(R.string.nearby));
        headers.add(getString(R.string.intelligent_sorting));
        initDropDownMenu();
    }

    private void initSearch() {
        // The search card opens at once only when the caller asked for search mode.
        if (is_form_search) {
            cardViewSearch.setVisibility(View.VISIBLE);
        }
        ivSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardUtils.closeSoftKeyboard(JiGouListActivity.this);
                SearchViewUtils.handleToolBar(JiGouListActivity.this, cardViewSearch, etSearch);
            }
        });
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same commit path as the tv_search click: reset paging and cursors, copy the
                // typed text into the committed query, store non-empty queries in history, reload,
                // and close the card. Returning false leaves the editor's default action handling
                // in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 1;
                    goodPos = 0;
                    adPos = 0;
                    str_search2 = str_search;
                    if (TextUtils.isEmpty(str_search2)) {
                        etjigou.setText(R.string.search);
                    } else {
                        etjigou.setText(str_search2);
                        addSearchToDB(str_search2);
                    }
                    data();
                    keyboardUtils.closeSoftKeyboard(JiGouListActivity.this);
                    SearchViewUtils.handleToolBar(JiGouListActivity.this, cardViewSearch, etSearch);
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // str_search is trimmed, but the button's visibility uses the raw length, so text
                // of only spaces still shows the search button and commits an empty query.
                str_search = s.toString().trim();
                if (s.toString().length() > 0) {
                    tvSearch.setVisibility(View.VISIBLE);
                } else {
                    tvSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Loads history into the search list once at setup; it is reloaded each time the title is
        // tapped.
        searchData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open search card, then an open filter menu. Back is always consumed
        // here, and the screen finishes only when neither is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int visibility = cardViewSearch.getVisibility();
            if (visibility == View.VISIBLE) {
                keyboardUtils.closeSoftKeyboard(this);
                SearchViewUtils.handleToolBar(this, cardViewSearch, etSearch);
            } else if (dropDownMenu.isShowing()) {
                dropDownMenu.closeMenu();
            } else {
                baseFinish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Builds the three filter popups and wires each selection to the same steps: update its filter
     * field, retitle the tab, close the menu, then reload page 1 with the loading dialog after 200
     * ms.
     */
    private void initDropDownMenu() {
        popupViews.clear();
        final SecView secView = new SecView(this, dropDownMenu);
        popupViews.add(secView.secView());
        final FirstView firstView = new FirstView(this, dropDownMenu);
        popupViews.add(firstView.firstView());
        final ThrView thrView = new ThrView(this, dropDownMenu);
        popupViews.add(thrView.ThrView());
        secView.setOnGoodTypeListener(new SecView.OnGoodTypeListener() {
            @Override
            public void OnGoodTypeClick(View view, int position, List<KeChengTypeBean> mTypeList) {
                // Position 0 is the all entry and clears the type; position n sends n, the same
                // codes init maps to tab titles.
                if (position == 0) {
                    goodType = "";
                } else {
                    goodType = position + "";
                }
                String type = mTypeList.get(position).getType();
                dropDownMenu.setTabText(type);
                dropDownMenu.closeMenu();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog();
                        pageNo = 1;
                        goodPos = 0;
                        adPos = 0;
                        data();
                    }
                }, 200);
            }
        });
        firstView.setOnAreaListener(new FirstView.OnAreaListener() {
            @Override
            public void OnAreaClick(View view, int position, List<AddressBean> mData) {
                // Area and distance are exclusive: picking an area clears kilometre, and picking a
                // distance clears areaid, each inside its delayed reload.
                areaid = mData.get(position).getId() + "";
                dropDownMenu.setTabText(mData.get(position).getAreaName());
                dropDownMenu.closeMenu();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog();
                        kilometre = "";
                        pageNo = 1;
                        goodPos = 0;
                        adPos = 0;
                        data();
                    }
                }, 200);
            }
        });
        firstView.setOnKilometreListener(new FirstView.OnKilometreListener() {
            @Override
            public void OnKilometreClick(View view, int position, List<RightBean> mRightList) {
                //距离检索半径 0：全国 1：1km 2：3km 3：5km 默认全国
                if (position == 0) {
                    kilometre = "";
                } else if (position == 1) {
                    kilometre = "" + 1;
                } else if (position == 2) {
                    kilometre = "" + 3;
                } else {
                    kilometre = "" + 5;
                }
                dropDownMenu.setTabText(mRightList.get(position).getAdress());
                dropDownMenu.closeMenu();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog();
                        areaid = "";
                        pageNo = 1;
                        goodPos = 0;
                        adPos = 0;
                        data();
                    }
                }, 200);
            }
        });
        thrView.setOnSmartListener(new ThrView.OnSmartListener() {
            @Override
            public void OnOnSmartClick(View view, int position, List<SortBean> mTypeList) {
                // The sort menu's position is sent unchanged as the sort code, matching the
                // default "0".
                mSmartType = "" + position;
                dropDownMenu.setTabText(mTypeList.get(position).getTitle());
                dropDownMenu.closeMenu();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog();
                        pageNo = 1;
                        goodPos = 0;
                        adPos = 0;
                        data();
                    }
                }, 200);
            }
        });
        // fifthView becomes the menu's content area, holding the store list under the tabs.
        dropDownMenu.setDropDownMenu(headers, popupViews, fifthView);
    }


    @Override
    public void onBackPressed() {
        //退出activity前关闭菜单
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }


    @OnClick({R.id.tv_search, R.id.back, R.id.etjigou, R.id.tv_deleteall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Commits the typed query the same way as the keyboard search action.
                pageNo = 1;
                goodPos = 0;
                adPos = 0;
                str_search2 = str_search;
                if (TextUtils.isEmpty(str_search2)) {
                    etjigou.setText(R.string.search);
                } else {
                    etjigou.setText(str_search2);
                    addSearchToDB(str_search2);
                }
                data();
                keyboardUtils.closeSoftKeyboard(JiGouListActivity.this);
                SearchViewUtils.handleToolBar(JiGouListActivity.this, cardViewSearch, etSearch);
                break;
            case R.id.back:
                baseFinish();
                break;
            case R.id.etjigou:
                // Tapping the title reopens the search card prefilled with the committed query,
                // cursor at its end, and reloads history so entries added since the last load
                // appear.
                SearchViewUtils.handleToolBar(JiGouListActivity.this, cardViewSearch, etSearch);
                keyboardUtils.openSoftKeyboard(etSearch);
                etSearch.setText(str_search2);
                etSearch.setSelection(str_search2.length());
                searchData();
                break;
            case R.id.tv_deleteall:
                // Clears the table, then rebuilds the history list, which hides the delete-all
                // button.
                deleteAllData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 after the refresh delay; paging and ad/store cursors are reset when it
        // arrives.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // data() reads pageNo synchronously, so page 1 is requested and the old value put
                // back at once; the success callback later overwrites pageNo with the page after
                // the one returned.
                int lastPageNo = pageNo;
                pageNo = 1;
                data();
                pageNo = lastPageNo;
            }
        }, Constant.RefreshDelay);
    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes bannerList, which lines up with the URL list built in initialize; a
        // banner with an empty link does nothing.
        String adLink = bannerList.get(position).getAdLink();
        if (!TextUtils.isEmpty(adLink)) {
            Intent intent = new Intent(this, BannerWebActivity.class);
            intent.putExtra("url", adLink);
            startActivity(intent);
        }
    }

    /**
     * On grant: show the loading dialog, open the history DAO, and read cached coordinates, empty
     * if none were saved. searchBeanDao is set before initSearch reads history, and init runs
     * before data, whose callback uses the views init creates. On denial nothing loads, and the
     * settings prompt appears only when the permission is permanently denied.
     */
    private void requestPermission(String[]... permissions) {
        //权限请求
        AndPermission.with(this)
                .permission(permissions)
                .rationale(mRationale)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showLoadingDialog();
                        searchBeanDao = MyApplication.getInstance().getDaoSession().getSearchBeanDao();
                        SharedPreferences sp = getSharedPreferences("location", Context.MODE_PRIVATE);
                        lat = sp.getString("LAT", "");
                        lng = sp.getString("LNG", "");
                        init();
                        initSearch();
                        data();

                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(JiGouListActivity.this, permissions)) {
                            mSetting.showSetting(permissions);
                        }
                    }
                })
                .start();
    }

    private void addSearchToDB(String search) {
        // 看是否已经存在于 searchBeanDao 里面了
        SearchBean searchBean = new SearchBean();
        searchBean.setContent(search);
        // The check runs against searchList as last loaded by queryData, so entries inserted since
        // then are not seen by it.
        for (int i = 0; i < searchList.size(); i++) {
            if (searchList.get(i).getContent().equals(search)) {
                return;
            }
        }
        searchBeanDao.insertOrReplaceInTx(searchBean);
    }

    private void queryData() {
        // Loads the whole history table and shows the delete-all button only when it has rows.
        searchList = searchBeanDao.loadAll();
        if (searchList.size() == 0) {
            tvDeleteall.setVisibility(View.GONE);
        } else {
            tvDeleteall.setVisibility(View.VISIBLE);
        }
    }

    void deleteAllData() {
        searchBeanDao.deleteAll();
        searchData();
    }

    private void searchData() {
        queryData();
        // Rebuilds the adapter over the freshly loaded searchList, which the delete and click
        // callbacks below index into.
        recycleView_storeSearchAdapter = new RecycleView_StoreSearchAdapter(this, R.layout.item_search, searchList);
        RecycleViewUtil.setRecyclView(this, mSearchrecycleview, "linearlayout", "v", "", true, recycleView_storeSearchAdapter);
        recycleView_storeSearchAdapter.setOnDeleteListenerClick(new RecycleView_StoreSearchAdapter.OnDeleteListener() {
            @Override
            public void oOnDeleteClick(View view, int position) {
                // Deletes the row from the table and the same index from the in-memory list,
                // keeping both aligned with the adapter positions.
                searchBeanDao.delete(searchList.get(position));
                searchList.remove(position);
                recycleView_storeSearchAdapter.notifyItemRemoved(position);
            }
        });
        recycleView_storeSearchAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // A history tap runs a search with that entry without adding it to history again.
                pageNo = 1;
                goodPos = 0;
                adPos = 0;
                String content = searchList.get(position).getContent();
                str_search2 = content;
                if (TextUtils.isEmpty(str_search2)) {
                    etjigou.setText(R.string.search);
                } else {
                    etjigou.setText(str_search2);
                }
                data();
                keyboardUtils.closeSoftKeyboard(JiGouListActivity.this);
                SearchViewUtils.handleToolBar(JiGouListActivity.this, cardViewSearch, etSearch);
            }
        });
    }

    @Subscribe
    public void onEvent(RefreshCouponEvent event) {
        // A change event reloads page 1 under the current filters; a null event, or one without a
        // change, does nothing.
        if (event != null) {
            if (event.isChange()) {
                pageNo = 1;
                goodPos = 0;
                adPos = 0;
                data();
            }
        }
    }
}
