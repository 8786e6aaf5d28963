/*
 * Shows a school home screen: a title bar with the school name, an image banner, two scrolling
 * notice rows and tabbed pages, all filled from a home-data request keyed by the stored studentId.
 * onCreateView inflates and binds the layout once, registers with EventBus, then calls Data for
 * the first load and init to wire listeners. Later loads go through onRefresh, which waits
 * Constant.RefreshDelay before RefreshData requests the data again and refills the same lists.
 * Banner touches and the app bar offset share isTouth to decide when pull-to-refresh is enabled.
 * EventBus events for school switching, selection changes, homework refresh and scrolling trigger
 * reloads or expand the app bar.
 */
package rt.sngschool.ui.xiaoyuan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.refreshHomeWorkEvent;
import rt.sngschool.bean.xiaoyuan.HomeBean;
import rt.sngschool.bean.xiaoyuan.NoticeBean;
import rt.sngschool.bean.xiaoyuan.bannerListBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.task.TaskHelper;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.BaseFragment;
import rt.sngschool.ui.ScanQRCodeActivity;
import rt.sngschool.ui.banjiquan.event.HomeUpdateEvent;
import rt.sngschool.ui.banjiquan.event.SelectChangeEvent;
import rt.sngschool.ui.xiaoyuan.event.ScrollEvent;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.GlideImageLoader;
import rt.sngschool.utils.LoginStateUtils.LoginContext;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.AutoBanner;
import rt.sngschool.widget.MarqueeView;
import rt.sngschool.widget.ad.AdManager;
import rt.sngschool.widget.ad.bean.AdInfo;
import rt.sngschool.widget.autolayout.AutoAppBarLayout;
import rt.sngschool.widget.autolayout.AutoTabLayout;
import rt.sngschool.widget.dialog.event.RefreshSwitchSchoolEvent;

public class XiaoYuanFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Set from SelectChangeEvent; onResume reloads the title from preferences while it is true and
     * then clears it.
     */
    private boolean isChange;
    private String school_name;
    /**
     * Cached root view, reused for as long as this fragment instance lives.
     */
    private View view;
    private String uid;
    /**
     * True between onResume and onPause; ScrollEvent expands the app bar only while it is set.
     */
    private boolean isRun;
    private String refresh;


    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AutoAppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    AutoTabLayout mTabStrip;
    @BindView(R.id.xiaoyuan_notice)
    ImageView xiaoyuanNotice;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.swipe_RefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.llnotice)
    LinearLayout llnotice;
    @BindView(R.id.xiaoyuan_banenr)
    AutoBanner xiaoyuanBanenr;
    @BindView(R.id.marview_one)
    MarqueeView marviewOne;
    @BindView(R.id.marview_two)
    MarqueeView marviewTwo;
    List<String> mPiclist = new ArrayList<>();

    private int Offset;
    /**
     * True while a banner drag counts as horizontal; while it is set, app bar offset changes leave
     * the refresh layout's enabled state alone.
     */
    private boolean isTouth;
    /**
     * Seconds in a day, 86400, compared with times in seconds taken from
     * System.currentTimeMillis() / 1000.
     */
    private int OneDay = 24 * 60 * 60;
    /**
     * Holds the even-indexed notices shown in marviewOne; mNoticsList2 holds the odd-indexed ones
     * for marviewTwo.
     */
    List<NoticeBean> mNoticsList = new ArrayList<NoticeBean>();
    List<NoticeBean> mNoticsList2 = new ArrayList<NoticeBean>();
    private int paomadengSize = 13;
    /**
     * The banner click listener reads this list by banner position, so it must stay in the same
     * order as mPiclist.
     */
    private  List<bannerListBean> mBannerList = new ArrayList<bannerListBean>();
    /**
     * Inflated rows for marviewOne; views1 holds those for marviewTwo. Both are rebuilt from the
     * notice lists on each load.
     */
    List<View> views2=new ArrayList<View>();
    List<View> views1=new ArrayList<View>();
    private List<AdInfo> advList = new ArrayList<>();
    /**
     * Carries the delayed refresh posted by onRefresh; onDestroy removes everything still queued
     * on it.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup run only on the first call; later calls return the cached view, so
        // listeners and the EventBus registration are not added twice.
        if (view == null) {
            view = inflater.inflate(R.layout.rt_fragment_xiaoyuan, container, false);
            isChange = false;
            // Paired with the unregister in onDestroy.
            EventBus.getDefault().register(this);
            ButterKnife.bind(this, view);
            school_name = PreferenceUtil.getPreference_String("SCHOOL_NAME", "");
            uid = PreferenceUtil.getPreference_String("UID", "");
            // Every callback of Data's request dismisses this dialog except _onLoginOut.
            showLoadingDialog();
            int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
            // Gives fake_status_bar a top margin equal to the status bar height.
            rt.sngschool.utils.ScreenUtils.setMargins(fake_status_bar, 0, statusBarHeight, 0, 0);
            // Data only starts an asynchronous request, so init runs before any result arrives and
            // does not depend on it.
            Data();
            init();
        }
        return view;
    }


    /**
     * Rebuilds both marquee rows from the current notice lists; setViews gets the same list
     * objects each time, which the two setters clear and refill first.
     */
    private void initNotice() {
        setViewSingleLine();
        setViewSingleLineTwo();
        marviewOne.setViews(views2);
        marviewTwo.setViews(views1);
    }

    /**
     * Inflates one item_home_notice row per entry of mNoticsList, showing its type string and
     * title; an empty list leaves marviewOne with no rows.
     */
    private void setViewSingleLine() {
        views2.clear();
        for (int i = 0;i < mNoticsList.size(); i++){
            LinearLayout moreView= (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_home_notice, null);
            TextView tv_Type  = (TextView) moreView.findViewById(R.id.tv_notice_type);
            TextView tv_Title  = (TextView) moreView.findViewById(R.id.tv_notice_content);
            tv_Type.setText(mNoticsList.get(i).getNewsStyleTypeStr());
            tv_Title.setText(mNoticsList.get(i).getTitle());
            views2.add(moreView);
        }
    }

    /**
     * Same as setViewSingleLine, but reads mNoticsList2 and fills views1.
     */
    private void setViewSingleLineTwo() {
        views1.clear();
        for (int i = 0;i < mNoticsList2.size(); i++){
            LinearLayout moreView= (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_home_notice, null);
            TextView tv_Type  = (TextView) moreView.findViewById(R.id.tv_notice_type);
            TextView tv_Title  = (TextView) moreView.findViewById(R.id.tv_notice_content);
            tv_Type.setText(mNoticsList2.get(i).getNewsStyleTypeStr());
            tv_Title.setText(mNoticsList2.get(i).getTitle());
            views1.add(moreView);
        }
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        school_name = PreferenceUtil.getPreference_String("SCHOOL_NAME", "");
        tvTitle.setText(school_name);
        if (MyApplication.getInstance().isEnglish) {
            xiaoyuanNotice.setImageResource(R.mipmap.rt_home_notification_en);
        }else {
            xiaoyuanNotice.setImageResource(R.mipmap.rt_home_notification);
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // While no banner drag is in progress, pull-to-refresh is enabled only when the app bar is
        // fully expanded at offset 0. Any collapse gives a negative offset and disables it, so a
        // downward swipe expands the app bar instead of refreshing.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Offset = verticalOffset;
                if (!isTouth) {
                    if (verticalOffset >= 0)
                        swipeRefreshLayout.setEnabled(true);
                    else
                        swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        // Keep pull-to-refresh from stealing horizontal swipes on the banner
        xiaoyuanBanenr.setIsTouchListener(new AutoBanner.IsTouchListener() {
            private float startx;
            private float starty;
            private float offsetx;
            private float offsety;


            @Override
            public void touchListener(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isTouth = true;
                        startx = event.getX();
                        starty = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Compares drag distances from the down point. Example: 2 px across and 30
                        // px down gives 30 / 2 = 15 > 10, so the move counts as vertical and
                        // isTouth is released; 10 px across and 20 px down gives 2, so the banner
                        // keeps the gesture and refresh is disabled.
                        offsetx = Math.abs(event.getX() - startx);
                        offsety = Math.abs(event.getY() - starty);
                        // A purely vertical move counts as vertical. When both offsets are zero, 0
                        // / 0 is NaN, the ratio test below is false, and the gesture is kept as
                        // horizontal.
                        if (offsetx == 0 && offsety > 0) {
                            isTouth = false;
                            break;
                        }
                        if (offsety / offsetx > 10) {
                            isTouth = false;
                            break;
                        }
                        isTouth = true;
                        swipeRefreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // isTouth is cleared 300 ms after the finger lifts. Refresh itself stays
                        // disabled until the next app bar offset change after that.
                        TaskHelper.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isTouth = false;
                            }
                        }, 300);
                        break;
                }
            }
        });
        // Theme size levels 0 to 4 map to text sizes 13 to 17, and the result is saved as
        // APP_SP_SIZE. Any other level keeps the previous value, which starts at 13.
        int displaySizeString = BaseActivity.ThemeManager.getThemeSize(getActivity());
        if (displaySizeString == 0) {
            paomadengSize = 13;
        }
        if (displaySizeString == 1) {
            paomadengSize = 14;
        }
        if (displaySizeString == 2) {
            paomadengSize = 15;
        }
        if (displaySizeString == 3) {
            paomadengSize = 16;
        }
        if (displaySizeString == 4) {
            paomadengSize = 17;
        }
        PreferenceUtil.setPreference_Float("APP_SP_SIZE", paomadengSize);
    }


    @Override
    protected void Data() {
        String studentId = PreferenceUtil.getPreference_String("studentId","");
        ApLogUtil.e("studentId",studentId);
        HttpsService.getHomeData(studentId,new HttpResultObserver<HomeBean>() {
            @Override
            public void onSuccess(HomeBean homeBean, String msg) {
                dismissDialog();
                // A null list or a non-numeric HOME_ADD value throws inside this block. The
                // exception is printed and shown to the user, and the remaining steps, such as
                // the tabs, are skipped.
                try {
                    mBannerList.clear();
                    mPiclist.clear();
                    mNoticsList.clear();
                    mNoticsList2.clear();
                    List<bannerListBean> bannerList = homeBean.getBannerList();
                    mBannerList.addAll(bannerList);
                    List<NoticeBean> noticsList = homeBean.getNoticsList();
                    // Notices alternate between the two marquee rows
                    for (int i = 0; i < noticsList.size(); i++) {
                        // Example: notices at indexes 0 to 4 give 0, 2 and 4 to marviewOne and 1
                        // and 3 to marviewTwo.
                        if (i % 2 == 0) {
                            mNoticsList.add(noticsList.get(i));
                        }else {
                            mNoticsList2.add(noticsList.get(i));
                        }
                    }
                    // Must follow the split, since it builds rows from mNoticsList and
                    // mNoticsList2.
                    initNotice();
                    for (int i = 0; i < mBannerList.size(); i++) {
                        String picUrl = mBannerList.get(i).getImgUrl();
                        mPiclist.add(picUrl);
                    }
                    // Position i of the banner matches entry i of mBannerList because both lists
                    // are filled in the same order. A banner with an empty url opens nothing.
                    xiaoyuanBanenr.setImages(mPiclist).setImageLoader(new GlideImageLoader()).setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int i) {
                            String url = mBannerList.get(i).getUrl();
                            if (!url.equals("")) {
                                Intent intent = new Intent(getActivity(), BannerWebActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                        }
                    }).start().startAutoPlay();
                    // NewWorkCount, the number of refreshHomeWorkEvent events received, is passed
                    // through to the tab setup.
                    LoginContext.getInstance().XiaoYuanTab(getActivity(), getChildFragmentManager(), mTabStrip, viewpager, NewWorkCount);
                    String preference_string = PreferenceUtil.getPreference_String("LOGIN_TYPE", "");
                    // Teachers get the popup ad at most once a day
                    if (preference_string.equals("teacher")){
                        String add_Time = PreferenceUtil.getPreference_String("HOME_ADD", "");
                        if (TextUtils.isEmpty(add_Time)){
                            showAdDialog();
                        }else {
                            // HOME_ADD holds the time of the last ad in seconds. Example: a stored
                            // 1000 gives a threshold of 1000 + 86400 = 87400, so the ad shows
                            // again only once the current second count passes 87400.
                            long time1 = System.currentTimeMillis() / 1000;
                            Long  aLong1 = Long.valueOf(add_Time);
                            long refreshTime1 = aLong1 + OneDay;
                            if (time1 > refreshTime1){
                                showAdDialog();
                            }
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    ToastUtil.show(getActivity(), e.toString());
                }
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(getActivity(), e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String msg, int code) {
                dismissDialog();
                ToastUtil.show(getActivity(), msg);
            }

            @Override
            public void _onLoginOut(Throwable e, String msg, int code) {
                logout(getActivity());
            }
        });
    }

    /**
     * HOME_ADD is stored on any successful response, even when the ad has no image and nothing is
     * shown, so the daily limit counts from the fetch. Errors are ignored and leave HOME_ADD
     * unchanged, so the next call to Data tries again.
     */
    private void showAdDialog() {
        HttpsService.getPopupAd(new HttpResultObserver<AdInfo>() {
            @Override
            public void onSuccess(AdInfo adInfo, String msg) {
                    long time2 = System.currentTimeMillis() / 1000;
                    PreferenceUtil.setPreference_String("HOME_ADD", "" + time2);
                    advList.clear();
                    advList.add(adInfo);
                    if (!TextUtils.isEmpty(adInfo.getImgUrl())) {
                        AdManager adManager = new AdManager(getActivity(), advList);
                        // A click opens BannerWebActivity only when the ad has a non-empty link.
                        adManager.setOnImageClickListener((ima, advInfo) -> {
                            String adLink = advInfo.getUrl();
                            if (!TextUtils.isEmpty(adLink)) {
                                Intent intent = new Intent(getActivity(), BannerWebActivity.class);
                                intent.putExtra("url", adLink);
                                startActivity(intent);
                            }
                        })
                                .setPadding(100)
                                .setWidthPerHeight(0.4f)
                                .showAdDialog(-11);
                    }
            }

            @Override
            public void _onError(Throwable e) {

            }

            @Override
            public void _onErrorLocal(Throwable e, String msg, int code) {

            }

            @Override
            public void _onLoginOut(Throwable e, String msg, int code) {

            }
        });
    }

    @OnClick({R.id.back, R.id.more, R.id.ll_notice})
    public void onClick(View view) {
        // back starts a QR scan through IntentIntegrator, with ScanQRCodeActivity as the capture
        // screen and the beep turned off; the result comes back in onActivityResult.
        switch (view.getId()) {
            case R.id.back:
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                integrator.setOrientationLocked(true);
                integrator.setPrompt("请扫描");
                integrator.setCameraId(0);
                integrator.setCaptureActivity(ScanQRCodeActivity.class);
                integrator.setBeepEnabled(false);
                integrator.initiateScan();
                break;
            case R.id.more:
                baseStartActivity(getActivity(), SignActivity.class);
                break;
            case R.id.ll_notice:
                baseStartActivity(getActivity(), NoticeListActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that did not come from the scanner, so
        // other requests pass through here untouched; null contents means the scan was cancelled.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Log.d("lbw", "Cancelled");
            } else {
                Log.d("lbw", "Scanned: " + result.getContents());
                ToastUtil.show(getActivity(), "Scanned: " + result.getContents());
            }
        }
    }

    @Override
    public void onRefresh() {
        // Waits Constant.RefreshDelay before reloading, then informs other subscribers through
        // HomeUpdateEvent. Each call posts its own runnable, so several quick calls cause several
        // reloads.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RefreshData();
                EventBus.getDefault().post(new HomeUpdateEvent(true));
            }
        }, Constant.RefreshDelay);

    }

    /**
     * Repeats Data's list refresh without the loading dialog, the try/catch or the ad check; every
     * callback stops the refresh spinner.
     */
    private void RefreshData() {
        String studentId = PreferenceUtil.getPreference_String("studentId","");
        ApLogUtil.e("studentId",studentId);
        HttpsService.getHomeData(studentId,new HttpResultObserver<HomeBean>() {
            @Override
            public void onSuccess(HomeBean homeBean, String msg) {
                swipeRefreshLayout.setRefreshing(false);
                    mBannerList.clear();
                    mPiclist.clear();
                    mNoticsList.clear();
                    mNoticsList2.clear();
                    List<bannerListBean> bannerList = homeBean.getBannerList();
                    mBannerList.addAll(bannerList);
                    List<NoticeBean> noticsList = homeBean.getNoticsList();
                    for (int i = 0; i < noticsList.size(); i++) {
                        if (i % 2 == 0) {
                            mNoticsList.add(noticsList.get(i));
                        }else {
                            mNoticsList2.add(noticsList.get(i));
                        }
                    }
                    initNotice();
                    for (int i = 0; i < mBannerList.size(); i++) {
                        String picUrl = mBannerList.get(i).getImgUrl();
                        mPiclist.add(picUrl);
                    }
                    // With no banner images, the banner is only updated with the empty list; it is
                    // not restarted with a loader and a click listener.
                    if (mPiclist.size() == 0){
                        xiaoyuanBanenr.update(mPiclist);
                    }else {
                        xiaoyuanBanenr.setImages(mPiclist).setImageLoader(new GlideImageLoader()).setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int i) {
                                String url = mBannerList.get(i).getUrl();
                                if (!url.equals("")) {
                                    Intent intent = new Intent(getActivity(), BannerWebActivity.class);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                }
                            }
                        }).start().startAutoPlay();
                    }
                    LoginContext.getInstance().XiaoYuanTab(getActivity(), getChildFragmentManager(), mTabStrip, viewpager, NewWorkCount);


            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                swipeRefreshLayout.setRefreshing(false);
                ToastUtil.show(getActivity(), e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String msg, int code) {
                dismissDialog();
                swipeRefreshLayout.setRefreshing(false);
                ToastUtil.show(getActivity(), msg);
            }

            @Override
            public void _onLoginOut(Throwable e, String msg, int code) {
                swipeRefreshLayout.setRefreshing(false);
                logout(getActivity());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isRun = true;
        // Picks up a school name that changed while a SelectChangeEvent had set isChange.
        if (isChange){
            school_name = PreferenceUtil.getPreference_String("SCHOOL_NAME", "");
            tvTitle.setText(school_name);
            isChange = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isRun = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay restarts each time the fragment starts; onDestroy stops it.
        xiaoyuanBanenr.startAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        xiaoyuanBanenr.stopAutoPlay();
        EventBus.getDefault().unregister(this);
        // Dropping queued callbacks keeps a pending delayed refresh from running after the
        // fragment is destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void onEvent(SelectChangeEvent event) {
        // With no thread mode this runs on the posting thread. A true isChange triggers a reload,
        // and a refresh value of "true" also shows the spinner and reloads, so both together post
        // two reloads.
        if (event != null) {
            isChange = event.isChange();
            if (isChange) {
                onRefresh();
            }
            refresh = event.getRefresh();
            if (!TextUtils.isEmpty(refresh)){
                if (refresh.equals("true")){
                    swipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        }
    }

    @Subscribe
    public void onEvent(ScrollEvent event) {
        if (event != null) {
            boolean change = event.isChange();
            if (change && isRun){
                appbar.scrollBy(0,0);
                // Animates the app bar fully open; once the offset reaches 0, the offset listener
                // re-enables pull-to-refresh unless a banner drag is active.
                appbar.setExpanded(true, true);
            }
        }
    }


    /**
     * Static, so all instances share the count and it outlives any one fragment; this code only
     * ever increments it.
     */
    public static int NewWorkCount = 0;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(refreshHomeWorkEvent event) {
        if (event != null) {
            NewWorkCount++;
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSwitchSchoolEvent event){
        // Unlike onRefresh, this reloads at once without the RefreshDelay wait and posts
        // HomeUpdateEvent itself.
        if (event.isChange()){
            school_name = PreferenceUtil.getPreference_String("SCHOOL_NAME", "");
            tvTitle.setText(school_name);
            RefreshData();
            EventBus.getDefault().post(new HomeUpdateEvent(true));
        }
    }
}
