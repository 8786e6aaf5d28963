/*
 * Shows one store's profile: logo, name, rating, photos, a shortened goods list, teachers,
 * reviews, address and opening hours, all filled from one getStoreInfo response keyed by the
 * storeId extra. onCreate binds the views, reads ids from preferences, then runs init, initScroll
 * and data in that order. data clears and refills the shared lists, then initList rebuilds every
 * adapter. It runs again on pull-to-refresh and on a changed RefreshCouponEvent. Scrolling fades
 * the toolbar as the header passes. Tapping the address asks for location permission, takes a
 * location fix and opens Baidu Map navigation to the store.
 */
package rt.sngschool.ui.huodong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.hyphenate.easeui.utils.DefaultRationale;
import com.hyphenate.easeui.utils.PermissionSetting;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_JiGouCommentSmall_Adapter;
import rt.sngschool.adapter.RecycleView_JiGouPhoto_Adapter;
import rt.sngschool.adapter.RecycleView_JiGouTeacher_Adapter;
import rt.sngschool.adapter.RecycleView_Shop_Adapter;
import rt.sngschool.bean.huodong.ShopAllBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.service.serviceutil.ImageLoadUtil;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.huodong.event.RefreshCouponEvent;
import rt.sngschool.ui.wode.AppraiseDetailActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.StatusBarUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.ratingbar.ProperRatingBar;
import rt.sngschool.widget.scrollview.ScrollViewInertia;

/**
 * The activity is its own refresh and scroll listener; the scroll listener is only attached once
 * the header has been measured.
 */
public class ShopActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ScrollViewInertia.ScrollViewListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.jgRatingBar)
    ProperRatingBar jgRatingBar;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.iv_renzheng)
    ImageView ivRenzheng;
    @BindView(R.id.shopphoto_rcv)
    RecyclerView shopphoto_rcv;
    @BindView(R.id.ll_shop_photo)
    LinearLayout llShopPhoto;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.ll_jigou_address)
    LinearLayout llJigouAddress;
    @BindView(R.id.ll_top_view)
    LinearLayout ll_top_view;
    @BindView(R.id.rcv_address)
    RecyclerView rcvAddress;
    @BindView(R.id.shop_rcv)
    RecyclerView shopRcv;
    @BindView(R.id.tv_more)
    TextView tvMore;

    @BindView(R.id.tv_teacher_total)
    TextView tvTeacherTotal;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_moreteacher)
    LinearLayout llMoreteacher;
    @BindView(R.id.rcv_teacher)
    RecyclerView rcvTeacher;

    @BindView(R.id.rcv_comment)
    RecyclerView rcv_comment;
    @BindView(R.id.tv_more_comment)
    TextView tvMoreComment;

    @BindView(R.id.tv_store_info)
    TextView tv_store_info;
    @BindView(R.id.shop_scroll)
    ScrollViewInertia shopScroll;
    @BindView(R.id.swipe_RefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Recreated on every successful load in initList; onViewClicked uses the current instance to
     * expand the goods list.
     */
    private RecycleView_Shop_Adapter recycleView_shopAdapter;
    /**
     * mList holds every goods entry from the last response, and mSmallList holds the part first
     * given to the goods adapter. Item clicks index mList, which lines up because mSmallList is
     * built from its first entries.
     */
    private List<ShopAllBean.GoodsListBean> mList = new ArrayList<>();
    private List<ShopAllBean.GoodsListBean> mSmallList = new ArrayList<>();
    /**
     * mPhotoList keeps the raw image paths for the thumbnail adapter. mPreviewPhotoList keeps the
     * same paths prefixed with Constant.IMG_BASE_URL for full previews, so both lists share
     * indexes.
     */
    private ArrayList<String> mPhotoList = new ArrayList<>();
    private ArrayList<String> mPreviewPhotoList = new ArrayList<>();
    /**
     * Rebuilt from a single review's images each time one of its images is tapped.
     */
    private ArrayList<String> mCommentPhotoList = new ArrayList<>();
    private List<ShopAllBean.TeacherListBean> mTeacherList = new ArrayList<>();
    private List<ShopAllBean.ReviewListBean> mCommentList = new ArrayList<>();

    private String storeId;
    private String studentId;
    private String uid;
    private String schoolId;
    /**
     * Pixel height of the top header section, read after layout; it is the scroll distance over
     * which the toolbar fades in.
     */
    private int height;
    /**
     * Store coordinates kept as text from the response; startNavi parses them and returns early
     * while either is empty.
     */
    private String storeLat;
    private String storeLng;
    private PermissionSetting mSetting;
    private DefaultRationale mRationale;
    /**
     * The "location" preferences file; each usable fix writes its LAT and LNG here.
     */
    private SharedPreferences spLocation;
    private SharedPreferences.Editor editLocation;
    /**
     * Replaced on each granted permission request, and stopped before replacement, after the first
     * usable fix, or on destroy.
     */
    private LocationClient mLocationClient;
    private boolean isVisiable = false;
    private String storeName;
    /**
     * Runs delayed refresh reloads; its pending callbacks are dropped in onDestroy, so data does
     * not run for a destroyed activity.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_shop);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so a RefreshCouponEvent can reload the
        // page only while the activity exists.
        EventBus.getDefault().register(this);
        // The dialog is dismissed by the success and error callbacks in data.
        showLoadingDialog();
        storeId = getIntent().getStringExtra("storeId");
        // Missing preference values fall back to empty strings, which are still sent with the
        // request.
        studentId = PreferenceUtil.getPreference_String("studentId", "");
        uid = PreferenceUtil.getPreference_String("UID", "");
        schoolId = PreferenceUtil.getPreference_String("schoolId", "");
        ApLogUtil.e("storeId", storeId);
        mRationale = new DefaultRationale();
        mSetting = new PermissionSetting(this);
        spLocation = getSharedPreferences("location", MODE_PRIVATE);
        editLocation = spLocation.edit();
        // init prepares the toolbar and the refresh control, initScroll waits for layout to
        // measure the header, and data starts the request that fills the views.
        init();
        initScroll();
        data();
    }
    /**
     * Attaching the scroll listener only inside the layout callback means that onScrollChanged
     * never runs before height holds the measured header size.
     */
    private void initScroll() {
        ViewTreeObserver vto = ll_top_view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = ll_top_view.getHeight();
                shopScroll.setScrollViewListener(ShopActivity.this);
            }
        });
    }
    /**
     * Safe to call repeatedly, because each success clears all the shared lists before refilling
     * them and rebuilding the adapters.
     */
    private void data() {
        // The certification badge image follows the application's language flag and is chosen
        // before the request, so it is set whatever the result.
        if (MyApplication.getInstance().isEnglish) {
            ivRenzheng.setImageResource(R.mipmap.rt_jg_approve_icon_en);
        } else {
            ivRenzheng.setImageResource(R.mipmap.rt_jg_approve_icon);
        }
        HttpsService.getStoreInfo(storeId, studentId, uid,schoolId,new HttpResultObserver<ShopAllBean>() {
            @Override
            public void onSuccess(ShopAllBean shopAllBean, String message) {
                dismissDialog();
                mPhotoList.clear();
                mList.clear();
                mSmallList.clear();
                mTeacherList.clear();
                mCommentList.clear();
                List<ShopAllBean.StoreExListBean> storeExList = shopAllBean.getStoreExList();
                // All store details come from the first entry of storeExList, so the response must
                // carry at least one; get(0) throws on an empty list.
                ShopAllBean.StoreExListBean bean = storeExList.get(0);
                //店铺信息
                 storeName = bean.getStoreName();
                String storeLogoImg = bean.getStoreLogoImg();
                String storeStatus = bean.getStoreStatus();
                String storeScore = bean.getStoreScore();
                // An empty score becomes "0", so Integer.valueOf below yields a zero rating
                // instead of throwing; text that is not an integer, such as "4.5", still throws
                // NumberFormatException.
                if (TextUtils.isEmpty(storeScore)){
                    storeScore="0";
                }
                List<String> storeImgs = bean.getStoreImgs();
                bean.getActiveDay();
                String startTime = bean.getStartTime();
                String endTime = bean.getEndTime();
                mPhotoList.addAll(storeImgs);
                // The photo section is hidden when the store has no images.
                if (mPhotoList.size() == 0) {
                    llShopPhoto.setVisibility(View.GONE);
                } else {
                    llShopPhoto.setVisibility(View.VISIBLE);
                }
                String address = bean.getAddress();
                bean.getNearPlace();
                storeLat = bean.getStoreLat();
                storeLng = bean.getStoreLng();
                Integer integer = Integer.valueOf(storeScore);
                jgRatingBar.setRating(integer);
                ImageLoadUtil.ImageLoad(ShopActivity.this, storeLogoImg, ivShopLogo);
                // The text is the localised label followed by start～end, for example the label
                // plus "09:00～18:00".
                tv_time.setText(getString(R.string.Business_hours) + startTime + "～" + endTime);
                tv_store_info.setText(bean.getStoreInfo());
                tvShopName.setText(storeName);
                tvTitle.setText(storeName);
                // Only status "2" shows the certification badge; any other status hides it.
                if (storeStatus.equals("2")) {
                    ivRenzheng.setVisibility(View.VISIBLE);
                } else {
                    ivRenzheng.setVisibility(View.GONE);
                }
                tvShopAddress.setText(address);

                //GoodsList中
                List<ShopAllBean.GoodsListBean> goodsList = shopAllBean.getGoodsList();
                mList.addAll(goodsList);
                //门店老师
                List<ShopAllBean.TeacherListBean> teacherList = shopAllBean.getTeacherList();
                mTeacherList.addAll(teacherList);
                // The teacher count is formatted into the common_teacher string as text.
                tvTeacherTotal.setText(getString(R.string.common_teacher,""+mTeacherList.size()));
                if (mTeacherList.size() == 0) {
                    rcvTeacher.setVisibility(View.GONE);
                } else {
                    rcvTeacher.setVisibility(View.VISIBLE);
                }
                //门店评论
                List<ShopAllBean.ReviewListBean> reviewList = shopAllBean.getReviewList();
                mCommentList.addAll(reviewList);
                // The label shows the review count before its text. More than two reviews reveal
                // the "more comments" link: 3 reviews show it, 2 hide it.
                tvCommentNum.setText(mCommentList.size()+getString(R.string.personal_evaluate));
                if (mCommentList.size()>2){
                    tvMoreComment.setVisibility(View.VISIBLE);
                }else {
                    tvMoreComment.setVisibility(View.GONE);
                }


                // Goods beyond five are held back. With 8 entries the first 5 go into mSmallList
                // and tvMore appears; with 5 or fewer, all go in and tvMore is hidden.
                if (mList.size() > 5) {
                    tvMore.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 5; i++) {
                        mSmallList.add(mList.get(i));
                    }
                } else {
                    mSmallList.addAll(mList);
                    tvMore.setVisibility(View.GONE);
                }
                // Rebuilt after mPhotoList has been refilled, so the preview list stays
                // index-aligned with the thumbnails.
                mPreviewPhotoList.clear();
                for (int i = 0; i < mPhotoList.size(); i++) {
                    mPreviewPhotoList.add(Constant.IMG_BASE_URL + mPhotoList.get(i));
                }
                // Adapters are built only after every list is filled, so each section starts with
                // this response's data.
                initList();

            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(ShopActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String msg, int code) {
                dismissDialog();
                ToastUtil.show(ShopActivity.this, msg);
            }

            @Override
            public void _onLoginOut(Throwable e, String msg, int code) {
                logout(ShopActivity.this);
            }
        });
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        toolbar.setBackgroundResource(R.color.colorAccent);
        // Starts the page at the top, so the toolbar begins in its header-state colours.
        shopScroll.smoothScrollTo(0, 0);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Called on every successful load, so every list view gets new adapters and click listeners
     * that read the same shared lists.
     */
    private void initList() {
        recycleView_shopAdapter = new RecycleView_Shop_Adapter(this, R.layout.rt_item_shop, mSmallList);
        RecycleViewUtil.setRecyclView(this, shopRcv, "linearlayout", "v", new DefaultItemAnimator(), true, recycleView_shopAdapter);
        recycleView_shopAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                Intent intent = new Intent(ShopActivity.this,StoreWebActivity.class);
                // The position indexes mList, which matches the shown goods because mSmallList is
                // taken from the front of mList.
                String storeId = mList.get(position).getId();
                intent.putExtra("storeId",storeId);
                intent.putExtra("type","shop");
                startActivity(intent);
            }
        });
        recycleView_shopAdapter.setOnGetcouponListenerClick(new RecycleView_Shop_Adapter.OnGetcouponListener() {
            @Override
            public void oOnGetcouponClick(View view, int position) {
                // Only entries whose isGet is not "1" open the coupon receive screen; tapping an
                // entry whose isGet is "1" does nothing.
                String isGet = mList.get(position).getIsGet();
                if (!isGet.equals("1")){
                    String ticketId = mList.get(position).getTicketId();
                    Intent intent = new Intent(ShopActivity.this,CheckReceiveActivity.class);
                    intent.putExtra("ticketId",ticketId);
                    startActivity(intent);
                }
            }
        });
        RecycleView_JiGouPhoto_Adapter recycleView_jiGouPhoto_adapter = new RecycleView_JiGouPhoto_Adapter(this, R.layout.rt_item_jigou_photo, mPhotoList);
        RecycleViewUtil.setStaggeredRecycleView(this, shopphoto_rcv, 1, recycleView_jiGouPhoto_adapter);
        recycleView_jiGouPhoto_adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // With more than three photos, the last cell opens the full gallery. For example,
                // with 5 photos position 4 opens ShopPhotoActivity and positions 0 to 3 preview in
                // place. With three or fewer photos, every tap previews in place.
                if (mPhotoList.size() > 3) {
                    if (position == mPhotoList.size() - 1) {
                        Intent intent = new Intent(ShopActivity.this, ShopPhotoActivity.class);
                        intent.putStringArrayListExtra("photoList", mPreviewPhotoList);
                        startActivity(intent);
                    } else {
                        PhotoPickerUtil.PreviewPhoto(mPreviewPhotoList, position, false, ShopActivity.this);
                    }
                } else {
                    PhotoPickerUtil.PreviewPhoto(mPreviewPhotoList, position, false, ShopActivity.this);
                }
            }
        });
        RecycleView_JiGouTeacher_Adapter recycleView_jiGouTeacher_adapter = new RecycleView_JiGouTeacher_Adapter(this, R.layout.rt_item_jigou_teacher, mTeacherList);
        RecycleViewUtil.setGridView(this, rcvTeacher, 4, recycleView_jiGouTeacher_adapter);
        recycleView_jiGouTeacher_adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                Intent intent = new Intent(ShopActivity.this,StoreWebActivity.class);
                String storeId = mTeacherList.get(position).getId();
                intent.putExtra("storeId",storeId);
                // Teachers open the same web screen as goods, told apart by the type extra.
                intent.putExtra("type","teacher");
                startActivity(intent);
            }
        });

        RecycleView_JiGouCommentSmall_Adapter recycleView_jiGouComment_adapter = new RecycleView_JiGouCommentSmall_Adapter(this, R.layout.rt_item_shop_comemnt, mCommentList);
        RecycleViewUtil.setRecyclView(this, rcv_comment, "linearlayout", "v", new DefaultItemAnimator(), true, recycleView_jiGouComment_adapter);
        recycleView_jiGouComment_adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                String id = mCommentList.get(position).getId();
                Intent intent = new Intent(ShopActivity.this, AppraiseDetailActivity.class);
                intent.putExtra("Id", id);
                startActivity(intent);
            }
        });
        recycleView_jiGouComment_adapter.setOnImgListener(new RecycleView_JiGouCommentSmall_Adapter.OnImgListener() {
            @Override
            public void OnImgClick(View view, int position, ShopAllBean.ReviewListBean bean) {
                // The preview list is rebuilt from the tapped review's images with the base URL
                // prefixed, and the adapter's position is passed as the start index.
                List<ShopAllBean.ReviewListBean.ImgUrlListBean> imgUrlList = bean.getImgUrlList();
                mCommentPhotoList.clear();
                for (int i = 0; i < imgUrlList.size(); i++) {
                    mCommentPhotoList.add(Constant.IMG_BASE_URL + imgUrlList.get(i).getPathName());
                }
                PhotoPickerUtil.PreviewPhoto(mCommentPhotoList, position, false, ShopActivity.this);
            }
        });
    }

    /**
     * Receives clicks from the six views wired in the binder and branches on the clicked view's
     * id.
     */
    @OnClick({R.id.back, R.id.tv_more, R.id.tv_comment_num, R.id.ll_moreteacher, R.id.tv_more_comment, R.id.ll_jigou_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.tv_more:
                // Hands the full mList to the goods adapter's updaterall and hides the link; the
                // next load decides its visibility again.
                recycleView_shopAdapter.updaterall(mList);
                tvMore.setVisibility(View.GONE);
                break;
            case R.id.tv_comment_num:
                // With no reviews, tapping the count label does nothing.
                if (mCommentList.size()==0){
                    return;
                }
                Intent intent = new Intent(this,ShopCommentActivity.class);
                intent.putExtra("storeId",storeId);
                startActivity(intent);
                break;
            case R.id.ll_jigou_address:
                // Navigation is reached only through the permission flow: a grant starts a
                // location fix, and the fix calls startNavi.
                requestPermission(Permission.Group.LOCATION);
                break;
            case R.id.ll_moreteacher:
                //老师更多
                Intent intent2 = new Intent(this,ShopTeacherListActivity.class);
                Bundle b = new Bundle();
                // The cast relies on mTeacherList being an ArrayList, which implements
                // Serializable.
                b.putSerializable("TeacherList", (Serializable) mTeacherList);
                intent2.putExtras(b);
                startActivity(intent2);
                break;
            case R.id.tv_more_comment:
                //评论更多
                Intent intent3= new Intent(this,ShopCommentActivity.class);
                intent3.putExtra("storeId",storeId);
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // The status bar takes the accent colour, matching the toolbar background set in init.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorAccent));
    }


    @Override
    public void onRefresh() {
        // The reload runs on the activity's handler after Constant.RefreshDelay, and the spinner
        // is switched off in the same step.
        refreshHandler.postDelayed(new Runnable() {
            public void run() {
                data();
                swipeRefreshLayout.setRefreshing(false);// 更新完后调用该方法结束刷新
            }
        }, Constant.RefreshDelay);
    }

    @Override
    public void onScrollChanged(Context context, int x, int y, int oldx, int oldy) {
        // At the top the toolbar is opaque in the store colour, the title is fully transparent and
        // the divider is hidden.
        if (y <= 0) { //滑头部去。
            toolbar.setBackgroundColor(Color.argb(255, 255, 234, 85));
            tvTitle.setTextColor(Color.argb(0, 0, 0, 0));
            line.setVisibility(View.GONE);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorAccent), 0);
        } else if (y > 0 && y <= height) { //滑动中
            // The fade factor runs over the header height. With height 400 and y 100, the scale is
            // 0.25 and alpha is 63 after truncation, so the title text and white toolbar are about
            // a quarter opaque.
            float scale = (float) y / height;
            float alpha = (255 * scale);
            tvTitle.setTextColor(Color.argb((int) alpha, 0, 0, 0));
            toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            line.setVisibility(View.GONE);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        } else { //已经超出了Header的高度
            toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            tvTitle.setTextColor(Color.argb(255, 0, 0, 0));
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            line.setVisibility(View.VISIBLE);
        }
    }
    @Subscribe
    public void onEvent(RefreshCouponEvent event) {
        // Only events flagged as changed trigger a reload.
        if (event != null && event.isChange()) {
            data();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any refresh still waiting on the handler, so data is not called after destruction.
        refreshHandler.removeCallbacksAndMessages(null);
        // A client still scanning is stopped, so it stops delivering fixes to this activity.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }
    /**
     * Builds a route from the given position to the store, labelling its ends with district and
     * storeName.
     */
    public void startNavi(String district,double Double_lat,double Double_lng) {
        if (TextUtils.isEmpty(storeLat) || TextUtils.isEmpty(storeLng)) {
            return;
        }
        // The stored coordinate text is parsed here; text that is not a number throws
        // NumberFormatException.
        Double Double_lat_Store = Double.valueOf(storeLat);
        Double Double_lng_Store = Double.valueOf(storeLng);
        LatLng pt1 = new LatLng(Double_lat,Double_lng);
        LatLng pt2 = new LatLng(Double_lat_Store, Double_lng_Store);

        NaviParaOption para = new NaviParaOption()
                    .startPoint(pt1).endPoint(pt2)
                    .startName(district).endName(storeName);
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            showDialog();
        }
    }

    /**
     * Confirming opens the Baidu Map app download through OpenClientUtil; cancelling only closes
     * the dialog.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.no_install_bdmap);
        builder.setTitle(R.string.title_dialog);
        builder.setPositiveButton(R.string.queren, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OpenClientUtil.getLatestBaiduMapApp(ShopActivity.this);
            }
        });

        builder.setNegativeButton(R.string.cancel,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }
    /**
     * A grant creates a new location client with its listener and starts locating. A denial leads
     * to the settings prompt only when the denial is permanent.
     */
    private void requestPermission(String[]... permissions) {
        AndPermission.with(this)
                .permission(permissions)
                .rationale(mRationale)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // A client left running from an earlier tap is stopped before it is
                        // replaced, so only one client delivers fixes.
                        if (mLocationClient != null && mLocationClient.isStarted()) {
                            mLocationClient.stop();
                        }
                        mLocationClient = new LocationClient(ShopActivity.this);     //声明LocationClient类
                        MyBDLocationListener mBDLocationListener = new MyBDLocationListener();
                        mLocationClient.registerLocationListener(mBDLocationListener);    //注册监听函数
                        getLocation();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // The settings screen is offered only when the user has chosen never to be
                        // asked again; a plain denial just ends the flow.
                        if (AndPermission.hasAlwaysDeniedPermission(ShopActivity.this, permissions)) {
                            mSetting.showSetting(permissions);
                        }
                    }
                })
                .start();
    }

    /**
     * Must run after mLocationClient is created and its listener registered. It asks for a fix
     * every 5000 ms, with address detail, in the bd09ll coordinates passed on to LatLng.
     */
    public void getLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        int span = 5000;
        option.setScanSpan(span);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setNeedDeviceDirect(true);//设置需要设备方向结果
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only GPS, network or offline fixes count; other result types are ignored while the
            // client keeps scanning.
            if (null != location && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                String district = location.getAddress().district;
                final String lat = Double.toString(location.getLatitude());
                final String lng = Double.toString(location.getLongitude());
                // Navigation is attempted first, then the fix's coordinates are stored in the
                // location preferences.
                startNavi(district,location.getLatitude(), location.getLongitude());
                if (!(TextUtils.isEmpty(lat))) {
                    editLocation.putString("LAT", lat);
                    editLocation.putString("LNG", lng);
                    editLocation.apply();
                }
                // Stopping after the first successful fix keeps the 5-second scan from starting
                // navigation again.
                if (mLocationClient.isStarted())
                    mLocationClient.stop();
            }
        }
    }
}
