/*
 * Shows a home feed made of banner images, a middle ad image, category tiles and a grid of goods
 * with ads mixed in, loaded page by page through HttpsService.getHomeBanner. onCreateView binds
 * the views and calls init once per cached view; init builds the adapter chain and header, then
 * asks for location permission. Only a grant starts a location fix and, if nothing has loaded yet,
 * requests page 1 through Data. Data replaces every list and rebuilds dataList, while lodaMoreData
 * appends later pages; both share pageNo, adPos and goodPos. Pull-to-refresh and school-switch
 * events rerun Data, and the category tiles and search need a latitude that the location listener
 * saved.
 */
package rt.sngschool.ui.huodong;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import org.greenrobot.eventbus.ThreadMode;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_HuoDong_Adapter;
import rt.sngschool.bean.huodong.HuodongBean;
import rt.sngschool.bean.huodong.RecycleViewItemData;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.service.serviceutil.ImageLoadUtil;
import rt.sngschool.ui.BaseFragment;
import rt.sngschool.ui.MainActivity;
import rt.sngschool.ui.xiaoyuan.BannerWebActivity;
import rt.sngschool.utils.GlideImageLoader;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.dialog.HuoDongMessageDialog;
import rt.sngschool.widget.dialog.OnDismissListener;
import rt.sngschool.widget.dialog.OnItemClickListener;
import rt.sngschool.widget.dialog.event.RefreshSwitchSchoolEvent;
import rt.sngschool.widget.recycleview.headandfoot.HeaderAndFooterWrapper;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

/**
 * Serves as its own listener for clicks, pull-to-refresh, banner taps and the dialog item and
 * dismiss callbacks; the last two have empty bodies here.
 */
public class HuoDongFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnBannerListener, OnItemClickListener, OnDismissListener {

    @BindView(R.id.rcv_huodong)
    RecyclerView rcvHuodong;
    @BindView(R.id.ethuodong)
    TextView ethuodong;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.swipe_RefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_null_content)
    LinearLayout llNullContent;
    @BindView(R.id.line_search)
    View line_search;
    /**
     * Cached root view. onCreateView inflates and initialises only while this is null, so a later
     * call returns the same view without running init again.
     */
    private View view;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private View headview;
    /**
     * Banner image URLs, rebuilt from mBannerList by initialize in the same order, so a banner
     * position also indexes mBannerList.
     */
    List<String> list = new ArrayList<>();
    private List<ImageView> views = new ArrayList<>();
    private Banner banner;
    ///下面是应用滑动颜色变化
    private int height = 355;
    /**
     * Running total of vertical scroll, built from dy even though the name says X.
     */
    private int overallXScroll = 0;
    private ImageView huodong_iv;
    /**
     * pageNo is the next page to request, set to the server's page number plus one after each
     * success; pageSize comes from the last response and decides whether the load-more footer is
     * shown.
     */
    private int pageNo = 1, pageSize;
    /**
     * Next unread index into mAdList and mGoodsdata. Reset to 0 for each full reload.
     */
    private int adPos = 0, goodPos = 0;
    private RecycleView_HuoDong_Adapter recycleView_huodongAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * totalCount is the server's total number of goods and stops load-more once reached; adInList
     * = 5 makes every fifth feed slot (indexes 4, 9, 14 …) an ad slot.
     */
    private int totalCount, adInList = 5;
    /**
     * Merged feed behind the adapter; each entry is tagged 1 for an AdListBean or 0 for a goods
     * DataBean, and the item click handler casts by that tag.
     */
    private List<RecycleViewItemData> dataList = new ArrayList<>();
    List<HuodongBean.BannerListBean> mBannerList = new ArrayList<>();
    List<HuodongBean.AdMidListBean> mAdMidList = new ArrayList<>();
    List<HuodongBean.AdListBean> mAdList = new ArrayList<>();
    List<HuodongBean.GoodListBean.DataBean> mGoodsdata = new ArrayList<>();
    /**
     * Set true by the first successful Data; gates the initial load in the permission grant
     * callback so a repeated grant does not reload.
     */
    private boolean hadLoad = false;
    /**
     * Set by _onError and cleared on success; while true, the search field does nothing.
     */
    private boolean isError = false;
    /**
     * Shared by refresh and load-more so onDestroy can cancel both kinds of pending delayed
     * runnables with one call.
     */
    private final Handler refreshHandler = new Handler();

    private LocationClient mLocationClient;
    private DefaultRationale mRationale;
    private PermissionSetting mSetting;

    /**
     * sp holds the announcement flag read before showing the dialog; spLocation receives the
     * latitude and longitude written by the location listener.
     */
    private SharedPreferences sp, spLocation;
    private SharedPreferences.Editor edit, editLocation;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Later calls skip everything below, so registration, preference reads and init happen
        // once per cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.rt_fragment_huo_dong, container, false);
            ButterKnife.bind(this, view);
            // EventBus rejects registering the same subscriber twice, so the check keeps a
            // repeated registration from failing.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            uid = PreferenceUtil.getPreference_String("UID", "");
            studentId = PreferenceUtil.getPreference_String("studentId", "");
            schoolId = PreferenceUtil.getPreference_String("schoolId", "");
            mRationale = new DefaultRationale();
            mSetting = new PermissionSetting(getActivity());

            sp = getActivity().getSharedPreferences("showAnnouncement", 0);
            edit = sp.edit();

            spLocation = getActivity().getSharedPreferences("location", 0);
            editLocation = spLocation.edit();
            // Must run after ButterKnife.bind, because init uses the bound swipeRefreshLayout,
            // ethuodong and, through later calls, rcvHuodong and topLayout.
            init();
        }
        return view;
    }

    /**
     * The varargs groups go straight to AndPermission. Every location setup and the first feed
     * load hang off onGranted, so with permission denied the feed loads only through refresh or a
     * school-switch event.
     */
    private void requestPermission(String[]... permissions) {
        AndPermission.with(this)
                .permission(permissions)
                .rationale(mRationale)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // A new client and listener are created on each grant; the listener reads
                        // mLocationClient to stop it after a fix.
                        mLocationClient = new LocationClient(getActivity());
                        MyBDLocationListener mBDLocationListener = new MyBDLocationListener();
                        mLocationClient.registerLocationListener(mBDLocationListener);

                        getLocation();
                        // The announcement dialog appears only when the application flag
                        // isAustralia is false and the stored isShow is true or absent (it
                        // defaults to true).
                        if (!MyApplication.getInstance().isAustralia) {
                            boolean isShow = sp.getBoolean("isShow", true);
                            if (isShow) {
                                showDialog();
                            }
                        }
                        // Paging state is reset before the first load so that Data requests page 1
                        // and the feed interleaving starts from the first ad and the first goods
                        // item.
                        if (!hadLoad) {
                            showLoadingDialog();
                            pageNo = 1;
                            goodPos = 0;
                            adPos = 0;
                            Data();
                            initScroll();
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // If the user chose never to be asked again, the only remaining route is
                        // the settings prompt; other denials are silently dropped.
                        if (AndPermission.hasAlwaysDeniedPermission(getActivity(), permissions))
                            mSetting.showSetting(permissions);
                    }
                })
                .start();
    }

    /**
     * Requests bd09ll coordinates every 5000 ms. The listener stops the client after the first
     * successful fix, so in practice one result is stored per start().
     */
    public void getLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置高精度
        option.setCoorType("bd09ll");//百度地图返回给我们的是百度bd09ll坐标系统
        option.setScanSpan(5000);//自动获取位置更新时间，单位毫秒。
        option.setIsNeedAddress(true);//获位置所在信息
        option.setNeedDeviceDirect(true);//返回的定位结果包含手机机头的方向
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Persists a usable fix to the location preferences, where onClick later reads LAT to decide
     * whether the category and search screens may open.
     */
    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null or failed fix leaves the client running for the next scan.
            if (bdLocation != null) {
                String LAT = Double.toString(bdLocation.getLatitude());
                String LNG = Double.toString(bdLocation.getLongitude());
                // Only GPS, network and offline fix types count as success; any other type is
                // ignored and the client keeps scanning.
                int locType = bdLocation.getLocType();
                if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                        || locType == BDLocation.TypeOffLineLocation) {
                    editLocation.putString("LAT", LAT);
                    editLocation.putString("LNG", LNG);
                    editLocation.apply();
                    if (mLocationClient.isStarted()) {  //如果定位sdk处于启动状态
                        mLocationClient.stop();         //停止定位sdk
                    }
                }
            }
        }
    }


    /**
     * Called after each successful Data. It refreshes the middle ad image, rebuilds the load-more
     * wrapper and reattaches the item click handler, so the handler always reads the current
     * dataList.
     */
    private void initList() {

        // A GONE image cannot be clicked, so the mAdMidList.get(0) call in onClick runs only when
        // this list had an entry.
        if (mAdMidList.size() == 0) {    //首页广告图片如果没有数据，则隐藏
            huodong_iv.setVisibility(View.GONE);
        } else {
            huodong_iv.setVisibility(View.VISIBLE);
            String imgUrl = mAdMidList.get(0).getAdImg();
            ImageLoadUtil.ImageLoad(getActivity(), imgUrl, huodong_iv);
        }

        LodeMore();
        recycleView_huodongAdapter.setOnItemHaveHeadClickListner(new BaseRecycleViewAdapter_T.OnItemHaveHeadClickListner() {
            @Override
            public void OnItemHaveHeadClickListner(View itemView, int position, Object data) {
                // The position is used directly as an index into dataList; the data type picks the
                // target: 0 opens the store page for the goods id, anything else opens the ad
                // link.
                RecycleViewItemData dataBean = dataList.get(position);
                int type = dataBean.getDataType();
                if (type == 0) {
                    Intent intent = new Intent(getActivity(), StoreWebActivity.class);
                    HuodongBean.GoodListBean.DataBean goodsBean = (HuodongBean.GoodListBean.DataBean) dataBean.getT();
                    String storeId = goodsBean.getId();
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("type", "shop");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), BannerWebActivity.class);
                    HuodongBean.AdListBean adBean = (HuodongBean.AdListBean) dataBean.getT();
                    String adlink = adBean.getAdLink();
                    intent.putExtra("url", adlink);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Expects the host activity to be a MainActivity, since the cast fails for any other host.
     */
    @Override
    public void init() {
        ((MainActivity) getActivity()).initCount();
        swipeRefreshLayout.setOnRefreshListener(this);//刷新监听
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        recycleView_huodongAdapter = new RecycleView_HuoDong_Adapter(getActivity(), R.layout.rt_huodong_item, dataList);
        // The adapter chain is recycleView_huodongAdapter inside a HeaderAndFooterWrapper holding
        // the header, and LodeMore later wraps that in a LoadMoreWrapper that is set on the
        // RecyclerView.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(recycleView_huodongAdapter);
        headview = LayoutInflater.from(getActivity()).inflate(R.layout.rt_huodong_head, null);
        headerAndFooterWrapper.addHeaderView(headview);

        banner = (Banner) headview.findViewById(R.id.huodong_banenr);
        LinearLayout ll_wudao = (LinearLayout) headview.findViewById(R.id.ll_wudao);
        LinearLayout ll_yuyan = (LinearLayout) headview.findViewById(R.id.ll_yuyan);
        LinearLayout ll_meishu = (LinearLayout) headview.findViewById(R.id.ll_meishu);
        LinearLayout ll_tiyu = (LinearLayout) headview.findViewById(R.id.ll_tiyu);
        LinearLayout ll_music = (LinearLayout) headview.findViewById(R.id.ll_music);
        LinearLayout ll_interest = (LinearLayout) headview.findViewById(R.id.ll_interest);
        LinearLayout ll_qita = (LinearLayout) headview.findViewById(R.id.ll_qita);
        huodong_iv = (ImageView) headview.findViewById(R.id.huodong_iv);
        ImageView iv_coupon = (ImageView) headview.findViewById(R.id.iv_coupon);

        // Opens a fixed web page in BannerWebActivity, regardless of any loaded data.
        headview.findViewById(R.id.tv_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BannerWebActivity.class);
                intent.putExtra("url", "https://mobile.baidu.com/item?docid=24227965&source=pc");
                startActivity(intent);
            }
        });


        ll_wudao.setOnClickListener(this);
        ll_yuyan.setOnClickListener(this);
        ll_meishu.setOnClickListener(this);
        ll_tiyu.setOnClickListener(this);
        ll_music.setOnClickListener(this);
        ll_interest.setOnClickListener(this);
        ll_qita.setOnClickListener(this);
        huodong_iv.setOnClickListener(this);
        iv_coupon.setOnClickListener(this);
        ethuodong.setOnClickListener(this);

        // Requested last, because the grant callback can call Data and initScroll, which need the
        // banner, huodong_iv and the header built above.
        requestPermission(new String[][]{Permission.Group.LOCATION});
    }

    /**
     * Shown from the grant callback only when the stored isShow flag allows it; nothing in this
     * class writes that flag back.
     */
    private void showDialog() {
        HuoDongMessageDialog messageDialogFragment = new HuoDongMessageDialog();
        messageDialogFragment.show(getActivity().getSupportFragmentManager(), "HuoDongMessageDialog");
    }

    @Override
    public void onDismiss(Object object) {

    }

    @Override
    public void onItemClick(Object object, int position) {

    }


    /**
     * Makes the top bar fade in as the feed scrolls; mutate keeps the alpha change from reaching
     * other views that share the same background drawable state.
     */
    private void initScroll() {
        //初始化颜色透明度
        topLayout.getBackground().mutate().setAlpha(0);
        //监听RecyclerView滑动距离
        rcvHuodong.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                overallXScroll = overallXScroll + dy;//累加y值
                // A total at or below zero means the list is back at the top: the bar is fully
                // transparent and the search line is hidden.
                if (overallXScroll <= 0) {   //设置标题的背景颜色

                    topLayout.getBackground().mutate().setAlpha(0);
                    line_search.setVisibility(View.GONE);
                } else if (overallXScroll > 0 && overallXScroll <= height) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                    // Alpha rises linearly with scroll, e.g. overallXScroll 142 with height 355
                    // gives scale 0.4 and alpha 102.
                    float scale = (float) overallXScroll / height;
                    float alpha = (255 * scale);

                    topLayout.getBackground().mutate().setAlpha((int) alpha);
                    line_search.setVisibility(View.GONE);
                } else {    //滑动到banner下面设置普通颜色
                    topLayout.getBackground().mutate().setAlpha(255);
                    line_search.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private String uid;
    private String studentId;
    private String schoolId;

    @Override
    protected void Data() {
        uid = PreferenceUtil.getPreference_String("UID", "");
        studentId = PreferenceUtil.getPreference_String("studentId", "");
        schoolId = PreferenceUtil.getPreference_String("schoolId", "");
        String pageNum = String.valueOf(pageNo);
        HttpsService.getHomeBanner(pageNum, "20", uid, schoolId, studentId, new HttpResultObserver<HuodongBean>() {

            @Override
            public void onSuccess(HuodongBean huodongBean, String msg) {
                hadLoad = true;
                isError = false;
                dismissDialog();
                // Positions go back to 0 because every list below is cleared and refilled from
                // this response alone.
                goodPos = 0;
                adPos = 0;

                dataList.clear();
                mBannerList.clear();
                mAdMidList.clear();
                mAdList.clear();
                mGoodsdata.clear();

                List<HuodongBean.BannerListBean> bannerList = huodongBean.getBannerList();
                mBannerList.addAll(bannerList);

                List<HuodongBean.AdMidListBean> adMidList = huodongBean.getAdMidList();
                mAdMidList.addAll(adMidList);

                List<HuodongBean.AdListBean> adList = huodongBean.getAdList();
                mAdList.addAll(adList);

                HuodongBean.GoodListBean goodListBean = huodongBean.getGoodList();
                List<HuodongBean.GoodListBean.DataBean> dataListBeanList = goodListBean.getData();


                mGoodsdata.addAll(dataListBeanList);

                // pageNo becomes the next page for lodaMoreData, so a refresh that sent page 1
                // leaves pageNo at 2 once the response arrives.
                pageNo = goodListBean.getPageNo() + 1;
                pageSize = goodListBean.getPageSize();
                totalCount = goodListBean.getTotalCount();

                // Slots where (j+1) % 5 == 0 take the next ad, or a goods item if the ads are used
                // up; other slots take goods. The loop stops at the first slot left unfilled.
                // Example with 3 ads and 12 goods: g0–g3, a0, g4–g7, a1, g8–g11, a2, and then j=15
                // finds no goods, giving 15 entries. With 3 ads and 2 goods, the loop stops at j=2
                // and no ad is shown.
                for (int j = 0; j < mAdList.size() + mGoodsdata.size(); j++) {
                    if ((j + 1) % adInList == 0) {
                        if (mAdList.size() > adPos) {
                            dataList.add(new RecycleViewItemData(mAdList.get(adPos), 1));
                            adPos++;
                        } else if (mGoodsdata.size() > goodPos) {
                            dataList.add(new RecycleViewItemData(mGoodsdata.get(goodPos), 0));
                            goodPos++;
                        } else {
                            break;
                        }
                    } else if (mGoodsdata.size() > goodPos) {
                        dataList.add(new RecycleViewItemData(mGoodsdata.get(goodPos), 0));
                        goodPos++;
                    } else {
                        break;
                    }
                }

                // The empty-content view shows only when neither goods nor ads made it into the
                // feed.
                if (dataList.size() == 0) {
                    llNullContent.setVisibility(View.VISIBLE);
                } else {
                    llNullContent.setVisibility(View.GONE);
                }
                // initList comes first because LodeMore reads mGoodsdata and pageSize, which were
                // set just above; initialize then updates the banner from mBannerList.
                initList();
                initialize();

            }

            // Network-level failures only close the loading dialog and set isError; no message is
            // shown.
            @Override
            public void _onError(Throwable ex) {
                dismissDialog();
                isError = true;
            }

            // Server-reported errors show their message but leave isError unchanged.
            @Override
            public void _onErrorLocal(Throwable exception, String msg, int code) {
                dismissDialog();
                ToastUtil.show(getActivity(), msg);
            }

            // A logged-out response ends the session through the base class logout.
            @Override
            public void _onLoginOut(Throwable exception, String msg, int code) {
                logout(getActivity());
            }
        });
    }


    /**
     * 刷新或者第一次获取到banner的控件
     */
    private void initialize() {
        list.clear();
        for (int i = 0; i < mBannerList.size(); i++) {
            String img = mBannerList.get(i).getAdImg();
            list.add(img);
        }
        // An empty list only updates the banner, while a non-empty one sets the images, the loader
        // and the click listener and restarts playback on every load.
        if (list.size() == 0) {
            banner.update(list);
        } else {
            banner.setImages(list)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(this).start();
        }
    }


    /**
     * Builds a fresh LoadMoreWrapper around the header wrapper on each load and passes it,
     * together with 2, to RecycleViewUtil.setGridView.
     */
    private void LodeMore() {
        mLoadMoreWrapper = new LoadMoreWrapper(headerAndFooterWrapper);

        View loadview = LayoutInflater.from(getActivity()).inflate(R.layout.list_footview, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadview.setLayoutParams(layoutParams);
        final AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) loadview.findViewById(R.id.anim_loding);
        final LinearLayout ll_nomore = (LinearLayout) loadview.findViewById(R.id.ll_nomore);
        // The footer is added only when the first page came back full, e.g. 20 goods with pageSize
        // 20; a short first page means no footer and no further loading.
        if (mGoodsdata.size() >= pageSize) {
            mLoadMoreWrapper.setLoadMoreView(loadview);
        }
        RecycleViewUtil.setGridView(getActivity(), rcvHuodong, 2, mLoadMoreWrapper);
        mLoadMoreWrapper.notifyDataSetChanged();
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The check waits Constant.RefreshDelay on refreshHandler, so onDestroy can still
                // cancel it.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Loading stops once the goods loaded so far reach the server's
                        // totalCount.
                        if (mGoodsdata.size() >= totalCount) { //如总数据和获取的数据相等停止刷新停止动画
                            ll_nomore.setVisibility(View.VISIBLE);
                            loadingIndicatorView.setVisibility(View.GONE);
                        } else {
                            lodaMoreData();//开始获取下一页数据
                        }
                    }
                }, Constant.RefreshDelay);
            }
        });

    }

    /**
     * Fetches the page in pageNo and appends to the feed without clearing anything; mAdList keeps
     * its first-load contents, and only mGoodsdata grows.
     */
    private void lodaMoreData() {
        String pageNum = String.valueOf(pageNo);
        HttpsService.getHomeBanner(pageNum, "20", uid, schoolId, studentId, new HttpResultObserver<HuodongBean>() {

            @Override
            public void onSuccess(HuodongBean huodongBean, String msg) {
                HuodongBean.GoodListBean goodListBean = huodongBean.getGoodList();
                List<HuodongBean.GoodListBean.DataBean> dataListBeanList = goodListBean.getData();
                mGoodsdata.addAll(dataListBeanList);
                pageNo = goodListBean.getPageNo() + 1;
                pageSize = goodListBean.getPageSize();
                totalCount = goodListBean.getTotalCount();

                // Starting j at dataList.size() keeps j equal to the next feed index, so the ad
                // slot rule continues unbroken. Example: after 15 entries with every ad used, 20
                // new goods fill indexes 15 to 34, all as goods.
                for (int j = dataList.size(); j < mAdList.size() + mGoodsdata.size(); j++) {
                    if ((j + 1) % adInList == 0) {

                        if (mAdList.size() > adPos) {
                            dataList.add(new RecycleViewItemData(mAdList.get(adPos), 1));
                            adPos++;
                        } else if (mGoodsdata.size() > goodPos) {
                            dataList.add(new RecycleViewItemData(mGoodsdata.get(goodPos), 0));
                            goodPos++;
                        } else {
                            break;
                        }
                    } else if (mGoodsdata.size() > goodPos) {
                        dataList.add(new RecycleViewItemData(mGoodsdata.get(goodPos), 0));
                        goodPos++;
                    } else {
                        break;
                    }
                }
                // Notifies the outer wrapper so that the header and footer offsets are applied to
                // the new items.
                mLoadMoreWrapper.notifyDataSetChanged();
            }

            @Override
            public void _onError(Throwable ex) {
                ToastUtil.show(getActivity(), ex.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable exception, String msg, int code) {
                ToastUtil.show(getActivity(), msg);
            }

            @Override
            public void _onLoginOut(Throwable exception, String msg, int code) {
                logout(getActivity());
            }
        });
    }

    /**
     * Every category tile and the search field first require a saved latitude in the location
     * preferences; without one they show the location_timeout toast instead of opening a screen.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_wudao:
                SharedPreferences spLocation = getActivity().getSharedPreferences("location", 0);
                String LAT = spLocation.getString("LAT", "");
                if (TextUtils.isEmpty(LAT)) {
                    ToastUtil.show(getActivity(), R.string.location_timeout);
                } else {
                    intent = new Intent(getActivity(), JiGouListActivity.class);
                    // The seven tiles differ only in goodType, which runs from "1" for ll_wudao to
                    // "7" for ll_qita in the order of the cases.
                    intent.putExtra("goodType", "1");
                    startActivity(intent);
                }
                break;
            case R.id.ll_yuyan:
                SharedPreferences spLocation1 = getActivity().getSharedPreferences("location", 0);
                String LAT1 = spLocation1.getString("LAT", "");
                if (TextUtils.isEmpty(LAT1)) {
                    ToastUtil.show(getActivity(), R.string.location_timeout);
                } else {
                    intent = new Intent(getActivity(), JiGouListActivity.class);
                    intent.putExtra("goodType", "2");
                    startActivity(intent);
                }
                break;
            case R.id.ll_meishu:
                SharedPreferences spLocation2 = getActivity().getSharedPreferences("location", 0);
                String LAT2 = spLocation2.getString("LAT", "");
                if (TextUtils.isEmpty(LAT2)) {
                    ToastUtil.show(getActivity(), R.string.location_timeout);
                } else {
                    intent = new Intent(getActivity(), JiGouListActivity.class);
                    intent.putExtra("goodType", "3");
                    startActivity(intent);
                }
                break;
            case R.id.ll_tiyu:
                SharedPreferences spLocation3 = getActivity().getSharedPreferences("location", 0);
                String LAT3 = spLocation3.getString("LAT", "");
                if (TextUtils.isEmpty(LAT3)) {
                    ToastUtil.show(getActivity(), R.string.location_timeout);
                } else {
                    intent = new Intent(getActivity(), JiGouListActivity.class);
                    intent.putExtra("goodType", "4");
                    startActivity(intent);
                }
                break;
            case R.id.ll_music:
                SharedPreferences spLocation4 = getActivity().getSharedPreferences("location", 0);
                String LAT4 = spLocation4.getString("LAT", "");
                if (TextUtils.isEmpty(LAT4)) {
                    ToastUtil.show(getActivity(), R.string.location_timeout);
                } else {
                    intent = new Intent(getActivity(), JiGouListActivity.class);
                    intent.putExtra("goodType", "5");
                    startActivity(intent);
                }
                break;
            case R.id.ll_interest:
                SharedPreferences spLocation5 = getActivity().getSharedPreferences("location", 0);
                String LAT5 = spLocation5.getString("LAT", "");
                if (TextUtils.isEmpty(LAT5)) {
                    ToastUtil.show(getActivity(), R.string.location_timeout);
                } else {
                    intent = new Intent(getActivity(), JiGouListActivity.class);
                    intent.putExtra("goodType", "6");
                    startActivity(intent);
                }
                break;
            case R.id.ll_qita:
                SharedPreferences spLocation6 = getActivity().getSharedPreferences("location", 0);
                String LAT6 = spLocation6.getString("LAT", "");
                if (TextUtils.isEmpty(LAT6)) {
                    ToastUtil.show(getActivity(), R.string.location_timeout);
                } else {
                    intent = new Intent(getActivity(), JiGouListActivity.class);
                    intent.putExtra("goodType", "7");
                    startActivity(intent);
                }
                break;
            case R.id.huodong_iv:
                // Safe to index 0 here only because initList hides this image whenever mAdMidList
                // is empty.
                String adLink = mAdMidList.get(0).getAdLink();
                if (!TextUtils.isEmpty(adLink)) {
                    intent = new Intent(getActivity(), BannerWebActivity.class);
                    intent.putExtra("url", adLink);
                    startActivity(intent);
                }
                break;
            case R.id.iv_coupon:
                baseStartActivity(getActivity(), CourseReceiveActivity.class);
                break;
            case R.id.ethuodong:
                SharedPreferences sp = getActivity().getSharedPreferences("location", 0);
                String LAT7 = sp.getString("LAT", "");
                if (TextUtils.isEmpty(LAT7)) {
                    ToastUtil.show(getActivity(), R.string.location_timeout);
                } else {
                    // Search opens only if the last Data did not end in _onError; a server error
                    // reported through _onErrorLocal does not block it.
                    if (!isError) {
                        intent = new Intent(getActivity(), JiGouListActivity.class);
                        intent.putExtra("form_search", true);
                        startActivity(intent);
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // After Constant.RefreshDelay, the first page is requested again; paging state is reset
        // when it arrives. The spinner stops as soon as the request is sent, not when the response arrives.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Data reads pageNo synchronously to build its request, so page 1 is sent and the
                // old value is restored at once; the response later overwrites pageNo anyway.
                int lastPageNo = pageNo;
                pageNo = 1;
                Data();
                pageNo = lastPageNo;
                swipeRefreshLayout.setRefreshing(false);//停止刷新
            }
        }, Constant.RefreshDelay);
    }

    /**
     * Runs on the main thread; only a changed school resets the paging state and reloads the feed,
     * while other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSwitchSchoolEvent refreshSwitchSchoolEvent) {
        boolean isRefresh = refreshSwitchSchoolEvent.isChange();
        if (isRefresh) {
            pageNo = 1;
            goodPos = 0;
            adPos = 0;
            Data();
        }
    }

    /**
     * Cancels pending refresh and load-more runnables and stops a running location client, so none
     * of them call back into the destroyed fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        refreshHandler.removeCallbacksAndMessages(null);
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }


    @Override
    public void OnBannerClick(int position) {
        // The position matches the order of list built in initialize, which follows mBannerList;
        // an empty link opens nothing.
        String adLink = mBannerList.get(position).getAdLink();
        if (!TextUtils.isEmpty(adLink)) {
            Intent intent = new Intent(getActivity(), BannerWebActivity.class);
            intent.putExtra("url", adLink);
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner exists only after init has run, hence the null check; autoplay follows the
        // fragment's start and stop.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

}
