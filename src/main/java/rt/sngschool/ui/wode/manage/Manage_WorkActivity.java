package rt.sngschool.ui.wode.manage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.RecycleView_ZuoYeManageAdapter;
import rt.sngschool.bean.user.MyWorkBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

/**
 * The homework the teacher published ("my publications" → homework), paged, newest first, with
 * its unread count. The answer carries no total, so a page shorter than PAGE_SIZE is the last.
 */
public class Manage_WorkActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /** publishType of homework in api/userPublish/publishList (1 showcase, 2 news, 3 notices). */
    private static final String PUBLISH_TYPE_HOMEWORK = "4";
    private static final int PAGE_SIZE = 20;

    private final List<MyWorkBean.DataBean> mData = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout llNullContent;
    private AVLoadingIndicatorView avLoading;
    private LinearLayout llNomore;
    private LoadMoreWrapper mLoadMoreWrapper;
    /** Next page to request, counting from 1. */
    private int pageNo = 1;
    private boolean hasMore = true;
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_manage_work);
        init();
        showLoadingDialog();
        data(true);
    }

    @Override
    public void init() {
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wode_homework);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        llNullContent = (LinearLayout) findViewById(R.id.ll_null_content);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_RefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        RecycleView_ZuoYeManageAdapter adapter = new RecycleView_ZuoYeManageAdapter(this, R.layout.rt_item_manage_work, mData, "");
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        View loadview = LayoutInflater.from(this).inflate(R.layout.list_footview, null);
        loadview.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        avLoading = (AVLoadingIndicatorView) loadview.findViewById(R.id.anim_loding);
        llNomore = (LinearLayout) loadview.findViewById(R.id.ll_nomore);
        mLoadMoreWrapper.setLoadMoreView(loadview);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The footer is bound again on every scroll to the end; one request at a time.
                if (hasMore && !loading) {
                    data(false);
                }
            }
        });
        RecycleViewUtil.setRecyclView(this, (RecyclerView) findViewById(R.id.rcv_work), "linearlayout", "v",
                new DefaultItemAnimator(), true, mLoadMoreWrapper);
    }

    /**
     * @param refresh true reloads from page 1 and replaces the list; false appends the next page
     */
    private void data(final boolean refresh) {
        loading = true;
        if (refresh) {
            pageNo = 1;
        }
        HttpsService.getMySendWork(PUBLISH_TYPE_HOMEWORK, String.valueOf(pageNo), String.valueOf(PAGE_SIZE),
                new HttpResultObserver<MyWorkBean>() {
                    @Override
                    public void onSuccess(MyWorkBean bean, String message) {
                        loaded();
                        List<MyWorkBean.DataBean> page = bean.getData() == null
                                ? new ArrayList<MyWorkBean.DataBean>() : bean.getData();
                        if (refresh) {
                            mData.clear();
                        }
                        mData.addAll(page);
                        pageNo++;
                        hasMore = page.size() >= PAGE_SIZE;
                        llNomore.setVisibility(hasMore ? View.GONE : View.VISIBLE);
                        avLoading.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                        llNullContent.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        loaded();
                        ToastUtil.show(Manage_WorkActivity.this, e.getMessage());
                    }

                    @Override
                    public void _onErrorLocal(Throwable e, String message, int code) {
                        loaded();
                        ToastUtil.show(Manage_WorkActivity.this, message);
                    }

                    @Override
                    public void _onLoginOut(Throwable e, String message, int code) {
                        loaded();
                        logout(Manage_WorkActivity.this);
                    }
                });
    }

    private void loaded() {
        loading = false;
        dismissDialog();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        data(true);
    }
}
