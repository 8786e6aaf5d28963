/*
 * Shows a student's attendance records as a paged list, with pull-to-refresh and a settings entry.
 * onCreate reads the student id from preferences, registers for events and calls data(), which
 * requests page pageNO with a size of 20, replaces mList and builds the adapter in initList(). A
 * pull-to-refresh runs loadMore() after a delay. loadMore() wraps the adapter in a LoadMoreWrapper
 * whose footer asks loadMoreData() for the next page and appends it to the same mList. Both fetch
 * paths share pageNO, totalCount and pageSize and overwrite them from each response, and a
 * refreshClocktEvent with isRefresh true restarts from page 1.
 */
package rt.sngschool.ui.xiaoxi;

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

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.RecycleView_AttendanceListAdapter;
import rt.sngschool.bean.wode.AttendanceListBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.refreshClocktEvent;
import rt.sngschool.ui.wode.StuentAttendaceActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

/**
 * 考勤消息列表
 */

public class AttendanceOpenActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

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
    @BindView(R.id.rcv_attendance)
    RecyclerView rcvAttendance;
    @BindView(R.id.swipe_RefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Next page to request. Each success sets it to the server's page number plus one, so after
     * page 1 loads it holds 2.
     */
    private int pageNO = 1;
    /**
     * The one list shared by the adapter, the wrapper and the item-click handler. data() clears
     * it, loadMoreData() appends to it, and clicks index into it, so its order must match what is
     * displayed.
     */
    private LinkedList<AttendanceListBean.DataBean> mList= new LinkedList<>();
    private RecycleView_AttendanceListAdapter recycleView_attendanceListAdapter;
    private String student_id;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * totalCount and pageSize come from the latest response and stay 0 until one arrives.
     * loadMore() compares mList's size with them.
     */
    private int totalCount;
    private int pageSize;
    /**
     * Posts the delayed refresh work. onDestroy removes anything still pending from it.
     */
    private final Handler refreshHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_attendance_open);
        ButterKnife.bind(this);
        // Falls back to an empty string when no student id is stored; that value is sent to the
        // server as is.
        student_id = PreferenceUtil.getPreference_String("studentId","");
        // Registered before the first load so refresh events are received from the start;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        init();
        // Every callback of data() dismisses this dialog except the logout one.
        showLoadingDialog();
        data();

    }

    /**
     * 数据源
     */
    private void data() {
        String page = String.valueOf(pageNO);
        ApLogUtil.e("student_id",student_id);
        ApLogUtil.e("page",page);
        // The request always asks for 20 rows; the pageSize field instead takes the value the
        // server reports.
        HttpsService.getAttendanceList(student_id, page, "20", new HttpResultObserver<AttendanceListBean>() {
            @Override
            public void onSuccess(AttendanceListBean attendanceListBean, String message) {
                // Clearing first makes a reload triggered by a refresh event replace the list
                // instead of adding to it.
                mList.clear();
                dismissDialog();
                List<AttendanceListBean.DataBean> data = attendanceListBean.getData();
                // Worked example: a response with pageNo 3 leaves pageNO at 4 once the increment
                // below runs.
                pageNO = attendanceListBean.getPageNo();
                totalCount = attendanceListBean.getTotalCount();
                pageSize = attendanceListBean.getPageSize();
                mList.addAll(data);
                pageNO++;
                // Builds a new adapter on each successful load and sets it on the RecyclerView,
                // replacing whatever adapter or wrapper was there.
                initList();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(AttendanceOpenActivity.this,e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(AttendanceOpenActivity.this,message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(AttendanceOpenActivity.this);
            }
        });
    }

    /**
     * 设置列表
     */
    private void initList() {
        // Marks every message of the "admin" conversation as read each time the list is built. The
        // conversation is null when none exists locally, so the null check is needed.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("admin");
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        // With three or more records the list keeps the server's order and goes through
        // setRecyclView2. With two or fewer, mList itself is reversed and setRecyclView is used,
        // so [A, B] shows as [B, A].
        if (mList.size()>2){
            recycleView_attendanceListAdapter = new RecycleView_AttendanceListAdapter(this, R.layout.rt_item_attendance_list, mList);
            RecycleViewUtil.setRecyclView2(this, rcvAttendance, "linearlayout", "v", new DefaultItemAnimator(), true, recycleView_attendanceListAdapter);
        }else {
            Collections.reverse(mList);
            recycleView_attendanceListAdapter = new RecycleView_AttendanceListAdapter(this, R.layout.rt_item_attendance_list, mList);
            RecycleViewUtil.setRecyclView(this, rcvAttendance, "linearlayout", "v", new DefaultItemAnimator(), true, recycleView_attendanceListAdapter);
        }
        recycleView_attendanceListAdapter.setOnItemListener(new RecycleView_AttendanceListAdapter.OnItemListener() {
            @Override
            public void OnItemClick(View v, int position) {
                // position indexes mList directly; because the reversal above changed mList
                // itself, the tapped row and the record read here match.
                String clockTime = mList.get(position).getClockTime();
                // Reads the student id from preferences again instead of using the student_id
                // field.
                String studentId = PreferenceUtil.getPreference_String("studentId", "");
                Intent intent = new Intent(AttendanceOpenActivity.this, StuentAttendaceActivity.class);
                intent.putExtra("dateTime",clockTime);
                intent.putExtra("studentId",studentId);
                startActivity(intent);
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore(){
        // Wraps whatever adapter initList() last created, so it depends on data() having succeeded
        // at least once.
        mLoadMoreWrapper = new LoadMoreWrapper<>(recycleView_attendanceListAdapter);
        View loadview = LayoutInflater.from(this).inflate(R.layout.list_footview, null);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadview.setLayoutParams(p);
        final AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) loadview.findViewById(R.id.anim_loding);
        final LinearLayout ll_nomore = (LinearLayout) loadview.findViewById(R.id.ll_nomore);
        // Worked example: with pageSize 20, a list of 20 or more rows gets the footer view, while
        // a list of 12 does not.
        if(mList.size() >= pageSize){
            // 有足够满一页,才加载更多
            mLoadMoreWrapper.setLoadMoreView(loadview);
        }
        // Sets the wrapper as the RecyclerView's adapter, so rows and the footer are shown through
        // it from now on.
        RecycleViewUtil.setRecyclView(AttendanceOpenActivity.this, rcvAttendance,
                "linearlayout", "v",
                new DefaultItemAnimator(), true, mLoadMoreWrapper);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once the list reaches totalCount items, the footer switches to the "no more"
                // view and no request is made.
                if(mList.size() >= totalCount){
                    ll_nomore.setVisibility(View.VISIBLE);
                    loadingIndicator.setVisibility(View.GONE);
                }else {
                    loadMoreData();
                }
            }
        });
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Requests the page left in pageNO by the last success; after the first page has loaded,
        // that is page 2.
        String page = String.valueOf(pageNO);
        HttpsService.getAttendanceList(student_id, page, "20", new HttpResultObserver<AttendanceListBean>() {
            @Override
            public void onSuccess(AttendanceListBean attendanceListBean, String message) {
                List<AttendanceListBean.DataBean> data = attendanceListBean.getData();
                pageNO = attendanceListBean.getPageNo();
                totalCount = attendanceListBean.getTotalCount();
                pageSize = attendanceListBean.getPageSize();
                // Appends instead of clearing, so earlier pages stay above the new rows.
                mList.addAll(data);
                pageNO++;
                recycleView_attendanceListAdapter.notifyDataSetChanged();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(AttendanceOpenActivity.this,e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(AttendanceOpenActivity.this,message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(AttendanceOpenActivity.this);
            }
        });
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.stu_kaoqin);
        ivMore.setImageResource(R.mipmap.information_shezhi_nav);

        // This activity is the refresh listener; the work is done in onRefresh below.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,android.R.color.holo_green_light,
                android.R.color.holo_orange_light,android.R.color.holo_red_light);

    }

    /**
     * Handles the clicks the binder forwards from both header containers; any other id does
     * nothing.
     */
    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.more:
                // Opens the settings screen for this conversation's ring and pin switches.
                baseStartActivity(this, AttendanceSetActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // After Constant.RefreshDelay, the runnable rebuilds the load-more wrapper and stops the
        // spinner straight away, since loadMore() itself sends no request.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMore();
                swipeRefreshLayout.setRefreshing(false);
            }
        }, Constant.RefreshDelay);
    }
    /**
     * 界面数据刷新通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final refreshClocktEvent event) {
        // Only an event with isRefresh true reloads. pageNO is reset before data() so that page 1
        // is requested.
        if(event.isRefresh()){
            pageNO = 1;
            data();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A null token removes every pending post, so a refresh queued just before destruction
        // never touches the views.
        refreshHandler.removeCallbacksAndMessages(null);
    }
}
