/*
 * Lists the notices the user has published, 20 per page, with the type argument "3". It supports
 * pull-to-refresh, paging at the end of the list, opening a notice's detail and starting a new
 * notice. Data requests the page in pageNO, replaces the list, records totalCount and pageSize,
 * and rebuilds the adapter through ListInit and loadMore. loadMoreData appends the next page to
 * the same list. Both advance pageNO past the page the server reports. A full reload from page 1
 * is triggered by a refresh event flagged for notices, a delete event, result code 33 from the
 * detail screen, and a swipe.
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
import rt.sngschool.adapter.RecycleView_Wode_MySend_NoticeAdapter;
import rt.sngschool.bean.wode.DeleteMysendEvent;
import rt.sngschool.bean.wode.refreshMySendEvent;
import rt.sngschool.bean.xiaoyuan.XiaoYuanBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.fabu.notice.SendNoticeFirActivity;
import rt.sngschool.ui.fabu.shenpi.DaiShenDetailActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

/**
 *
 * 我发布的通知
 */

public class MySendNoticeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_null_content)
    LinearLayout ll_null_content;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.swipe_RefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.more)
    RelativeLayout more;
    /**
     * The single list behind the adapter: Data clears and refills it, loadMoreData appends to it,
     * and item clicks index into it by position.
     */
    private List<XiaoYuanBean.DataBean> noticeBeanList = new ArrayList<>();
    private RecycleView_Wode_MySend_NoticeAdapter recycleView_wode_mySend_noticeAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Server-wide total; the load-more listener compares the list size with it to decide between
     * fetching and showing "no more".
     */
    private int totalCount;
    /**
     * Page size reported by the first-page response; it stays 0 until Data has succeeded once.
     */
    private int pageSize;
    private String uid;
    /**
     * The next page to request, set to the server's page number plus one after each successful
     * load.
     */
    private int pageNO = 1;//pageNo表示页数，
    // pageSize表示每页的条数，totalCount 表示服务器总条数;
    private final Handler refreshHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_wode_mynotice);
        ButterKnife.bind(this);
        // Registration is needed for both @Subscribe handlers, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        uid= PreferenceUtil.getPreference_String("UID","");
        init();
        // Data runs after init because its success path touches the bound views.
        Data();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void onEvent(refreshMySendEvent event){
        // Only events flagged for notices reload the list, always starting again from page 1.
        if (event.isRefreshNotice()){
            pageNO =1;
            Data();
        }
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.notice);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(R.string.fabu_notice);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }
    private void ListInit() {
        // A new adapter is built on each successful Data call, but it always wraps the same
        // noticeBeanList.
        recycleView_wode_mySend_noticeAdapter = new RecycleView_Wode_MySend_NoticeAdapter(this, R.layout.rt_list_wode_mysend_notice, noticeBeanList,"");
        // The wrapper needs the adapter just created, so this call must follow the line above.
        loadMore();//初始化mLoadMoreWrapper
        //创建点击事件
        recycleView_wode_mySend_noticeAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // The position indexes noticeBeanList directly, so it relies on the list and
                // adapter holding the same items.
                String id = noticeBeanList.get(position).getId();
                Intent intent = new Intent(MySendNoticeActivity.this, DaiShenDetailActivity.class);
                intent.putExtra("shenpiId", id);
                intent.putExtra("shenpiType",getString(R.string.shenpi_detail));
                intent.putExtra("mime","mime");
                // The request code is not checked on return; onActivityResult reacts only to the
                // result code.
                startActivityForResult(intent,7);
            }
        });
    }
    private void loadMore() {
        mLoadMoreWrapper = new LoadMoreWrapper(recycleView_wode_mySend_noticeAdapter);
        // The footer holds both a loading spinner and a "no more" row; the listener below switches
        // between them.
        final View loadview = LayoutInflater.from(this).inflate(R.layout.list_footview, null);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadview.setLayoutParams(p);
        final AVLoadingIndicatorView avLoadingIndicatorView = (AVLoadingIndicatorView) loadview.findViewById(R.id.anim_loding);
        final LinearLayout ll_nomore = (LinearLayout) loadview.findViewById(R.id.ll_nomore);
        // The footer is attached only when the first load filled a page; with pageSize 20, a first
        // page of 12 items gets no footer.
        if (noticeBeanList.size()>=pageSize){
            mLoadMoreWrapper.setLoadMoreView(loadview);
        }
        RecycleViewUtil.setRecyclView(this, rcvList, "linearlayout", "v", new DefaultItemAnimator(), true, mLoadMoreWrapper);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reaching or passing the total: with totalCount 45, pages of 20, 20 and 5 give 45
                // and show "no more".
                if (noticeBeanList.size()>=totalCount){//当获取数据量和服务器总量一样的时候,显示没有更多的 样式
                    ll_nomore.setVisibility(View.VISIBLE);
                    avLoadingIndicatorView.setVisibility(View.GONE);
                }else {//没有达到服务器的数据量
                    loadMoreData();
                }
            }
        });
    }
    private void loadMoreData() {
        String page = String.valueOf(pageNO);
        // Same query as Data but for the page in pageNO, and its results are appended instead of
        // replacing the list.
        HttpsService.getMySend("3",page,"20", new HttpResultObserver<XiaoYuanBean>() {
            @Override
            public void onSuccess(XiaoYuanBean xiaoYuanBean, String message) {
                try {
                    List<XiaoYuanBean.DataBean> data = xiaoYuanBean.getData();
                    noticeBeanList.addAll(data);
                    totalCount = xiaoYuanBean.getTotalCount();
                    // The next page follows the server's page number: if the response says pageNo
                    // 2, the next request asks for 3.
                    pageNO = xiaoYuanBean.getPageNo();
                    pageNO ++;
                    // The wrapper is notified rather than the inner adapter, so the footer row is
                    // laid out along with the new items.
                    mLoadMoreWrapper.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(MySendNoticeActivity.this,e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(MySendNoticeActivity.this,message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(MySendNoticeActivity.this);
            }
        });

    }

    private void Data() {
        String page = String.valueOf(pageNO);
        HttpsService.getMySend("3", page, "20", new HttpResultObserver<XiaoYuanBean>() {
            @Override
            public void onSuccess(XiaoYuanBean xiaoYuanBean, String message) {
                try {
                    // Clearing first makes every Data call a replacement: after a delete, the list
                    // shows only what page 1 returns.
                    noticeBeanList.clear();
                    List<XiaoYuanBean.DataBean> data = xiaoYuanBean.getData();
                    noticeBeanList.addAll(data);
                    // The empty-content view is shown only when the page came back with no items.
                    if (noticeBeanList.size()==0){
                        ll_null_content.setVisibility(View.VISIBLE);
                    }else {
                        ll_null_content.setVisibility(View.GONE);
                    }
                    totalCount = xiaoYuanBean.getTotalCount();
                    // pageSize must be stored before ListInit, because loadMore reads it to decide
                    // whether to attach the footer.
                    pageSize = xiaoYuanBean.getPageSize();
                    ListInit();
                    // With page 1 loaded, this sets pageNO to 2, so the first load-more asks for
                    // page 2.
                    pageNO = xiaoYuanBean.getPageNo() + 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(MySendNoticeActivity.this,e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(MySendNoticeActivity.this,message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(MySendNoticeActivity.this);
            }
        });
    }

    @OnClick({R.id.back, R.id.more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                baseFinish();
                break;
            case R.id.more://立即发布
                baseStartActivity(this, SendNoticeFirActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The reload starts 2000 ms after the swipe.
        refreshHandler.postDelayed(
            new Runnable() {
            @Override
            public void run() {
                // Data turns pageNO into a string before it returns, so the request asks for page
                // 1 even though pageNO is restored at once; a later success then sets pageNO from
                // the server's reply.
                int lastPageNO = pageNO;
                pageNO = 1;
                Data();
                pageNO = lastPageNO;
                // The spinner stops as soon as the request is sent, not when the response arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
            },2000);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 33 reloads from page 1; any other result, including a plain back press,
        // leaves the list as it is.
        switch (resultCode) {
            case 33:
                pageNO=1;
                Data();
                break;
        }
    }
    /**
     * MAIN delivery runs the reload on the UI thread, whichever thread posted the delete event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteMysendEvent event) {
        // Any delete event reloads page 1, whatever item it names.
        if (event != null) {
            pageNO=1;
            Data();
        }
    }
}
