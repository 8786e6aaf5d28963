/*
 * Shows paged coupon search results for a query passed in the intent, with pull-to-refresh,
 * load-more paging, and a reload when another screen reports a claimed ticket. data fetches a
 * page, replaces mData with it, and rebuilds the adapter and load-more wrapper through initList
 * and LodeMore. lodaMoreData instead appends the next page and only notifies the wrapper. pageNo,
 * pageSize and totalCount are shared by these paths and are updated from each successful response.
 * The activity registers with EventBus in onCreate; in onDestroy it unregisters and clears pending
 * delayed tasks.
 */
package rt.sngschool.ui.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_CouponResultList_Adapter;
import rt.sngschool.bean.huodong.CouponSearchBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.huodong.event.RefreshCouponEvent;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

public class CouponSearchResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.swipe_RefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_null_content)
    LinearLayout llNullContent;
    /**
     * pageNo is the page the next request asks for, and each response sets it to the server's page
     * number plus one. pageSize and totalCount likewise come from the last response, and they
     * drive the footer decisions in LodeMore.
     */
    private String str_search;
    private int pageSize;
    private int totalCount;
    private String schoolId;
    private String uid;
    private String studentId;
    private int pageNo = 1;
    private RecycleView_CouponResultList_Adapter recycleView_couponAdapter;
    /**
     * Backs the adapter directly: data clears and refills it, lodaMoreData appends to it, and item
     * clicks index into it.
     */
    private List<CouponSearchBean.ExperienceTicketBean.DataBean> mData = new ArrayList<>();
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Runs the delayed refresh and load-more tasks on the main thread. onDestroy removes anything
     * still pending, so no task touches views after the screen is gone.
     */
    private final Handler refreshHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_coupon_search_result);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        str_search = getIntent().getStringExtra("search");
        schoolId = PreferenceUtil.getPreference_String("schoolId", "");
        uid = PreferenceUtil.getPreference_String("UID", "");
        studentId = PreferenceUtil.getPreference_String("studentId", "");
        init();
        // The loading dialog is dismissed by data's success and error callbacks; the logout
        // callback does not dismiss it.
        showLoadingDialog();
        data();
    }

    private void data() {
        String page = String.valueOf(pageNo);
        // The page number becomes a string before the request is sent. That is why onRefresh can
        // set pageNo to 1 around this call and restore it straight after.
        HttpsService.getTicketSearch(page, "20", schoolId, uid, studentId, str_search, new HttpResultObserver<CouponSearchBean>() {
            @Override
            public void onSuccess(CouponSearchBean couponSearchBean, String msg) {
                dismissDialog();
                mData.clear();
                CouponSearchBean.ExperienceTicketBean experienceTicketBean = couponSearchBean.getExperienceTicket();
                // Example: a response for page 1 sets pageNo to 2, so the next load-more asks for
                // page 2.
                pageNo = experienceTicketBean.getPageNo() + 1;
                pageSize = experienceTicketBean.getPageSize();
                totalCount = experienceTicketBean.getTotalCount();
                List<CouponSearchBean.ExperienceTicketBean.DataBean> list = experienceTicketBean.getData();
                mData.addAll(list);
                // An empty result shows the empty-content view, and the list is still rebuilt, so
                // it shows no rows.
                if (mData.size() == 0) {
                    llNullContent.setVisibility(View.VISIBLE);
                } else {
                    llNullContent.setVisibility(View.GONE);
                }
                initList();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(CouponSearchResultActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String msg, int code) {
                dismissDialog();
                ToastUtil.show(CouponSearchResultActivity.this, msg);
            }

            @Override
            public void _onLoginOut(Throwable e, String msg, int code) {
                logout(CouponSearchResultActivity.this);
            }
        });
    }

    private void initList() {
        // A new adapter and wrapper are built on every full reload, so the click and load-more
        // listeners are attached again to the new objects each time.
        recycleView_couponAdapter = new RecycleView_CouponResultList_Adapter(this, R.layout.item_coupon_receive, mData);
        LodeMore();
        recycleView_couponAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object data) {
                Intent intent = new Intent(CouponSearchResultActivity.this, StoreWebActivity.class);
                // position indexes mData directly, so it must match the adapter's item order,
                // which is mData itself.
                String storeId = mData.get(position).getId();
                intent.putExtra("storeId", storeId);
                intent.putExtra("type", "shop");
                startActivity(intent);
            }
        });
    }

    private void LodeMore() {
        mLoadMoreWrapper = new LoadMoreWrapper<>(recycleView_couponAdapter);
        View loadview = LayoutInflater.from(this).inflate(R.layout.list_footview, null);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        loadview.setLayoutParams(p);
        final AVLoadingIndicatorView avLoadingView = (AVLoadingIndicatorView) loadview.findViewById(R.id.anim_loding);
        final LinearLayout ll_nomore = (LinearLayout) loadview.findViewById(R.id.ll_nomore);
        // The wrapper, not the bare adapter, is what the RecyclerView displays, so later change
        // notifications go to the wrapper.
        RecycleViewUtil.setRecyclView(CouponSearchResultActivity.this, rcv, "linearlayout", "v", new DefaultItemAnimator(), true, mLoadMoreWrapper);
        // The footer is added only when at least a full page came back. Example: with pageSize 20,
        // a first page of 20 items gets the footer, while a first page of 7 items gets none.
        if (mData.size() >= pageSize) {
            mLoadMoreWrapper.setLoadMoreView(loadview);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Paging stops once the loaded count reaches the server's totalCount. The
                        // footer then shows "no more" in place of the spinner.
                        if (mData.size() >= totalCount) {
                            //是否还有更多数据
                            ll_nomore.setVisibility(View.VISIBLE);
                            avLoadingView.setVisibility(View.GONE);
                        } else {
                            ll_nomore.setVisibility(View.GONE);
                            avLoadingView.setVisibility(View.VISIBLE);
                            // Example: with totalCount 45 and 20 items per page, requests go out
                            // when 20 and then 40 items are loaded. At 45 the branch above shows
                            // the no-more view, and no request is sent.
                            lodaMoreData();
                        }
                    }

                }, Constant.RefreshDelay);
            }
        });
    }

    private void lodaMoreData() {
        String page = String.valueOf(pageNo);
        HttpsService.getTicketSearch(page, "20", schoolId, uid, studentId, str_search, new HttpResultObserver<CouponSearchBean>() {
            @Override
            public void onSuccess(CouponSearchBean couponSearchBean, String msg) {
                // Unlike data, this appends without clearing, touches no dialog, and keeps the
                // existing adapter, only notifying the wrapper of the new rows.
                CouponSearchBean.ExperienceTicketBean experienceTicketBean = couponSearchBean.getExperienceTicket();
                pageNo = experienceTicketBean.getPageNo() + 1;
                pageSize = experienceTicketBean.getPageSize();
                totalCount = experienceTicketBean.getTotalCount();
                List<CouponSearchBean.ExperienceTicketBean.DataBean> list = experienceTicketBean.getData();
                mData.addAll(list);
                mLoadMoreWrapper.notifyDataSetChanged();
            }

            @Override
            public void _onError(Throwable e) {
                // A failed page leaves pageNo unchanged, so the next load-more asks for the same
                // page again.
                ToastUtil.show(CouponSearchResultActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String msg, int code) {
                ToastUtil.show(CouponSearchResultActivity.this, msg);
            }

            @Override
            public void _onLoginOut(Throwable e, String msg, int code) {
                logout(CouponSearchResultActivity.this);
            }
        });
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        // The title embeds the search text through a formatted string resource.
        tvTitle.setText(getString(R.string.search_contanier_one, str_search));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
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
        // After the delay, the refresh requests page 1; pageNo changes only when it arrives. The
        // spinner is hidden as soon as the request is sent, before the response arrives.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int lastPageNo = pageNo;
                pageNo = 1;
                data();
                pageNo = lastPageNo;
                swipeRefreshLayout.setRefreshing(false);
            }
        }, Constant.RefreshDelay);
    }

    /**
     * Posted by CheckReceiveActivity after a ticket is claimed. A null event, or one whose flag is
     * false, is ignored. Unlike onRefresh, pageNo is not restored here, though a successful
     * response overwrites it either way.
     */
    @Subscribe
    public void onEvent(RefreshCouponEvent event) {
        if (event != null && event.isChange()) {
            pageNo = 1;
            data();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops event delivery to a finished screen. Removing the handler callbacks
        // drops any delayed refresh or load-more that is still waiting.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        refreshHandler.removeCallbacksAndMessages(null);
    }

}
