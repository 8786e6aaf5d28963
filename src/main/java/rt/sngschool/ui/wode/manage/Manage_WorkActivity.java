/*
 * Lists the teacher's published homework page by page through PagedList, which owns refresh and
 * paging and calls back into data with a page number and size. data requests publications of type
 * "4" and hands each page, or a failure, back to PagedList. The title action opens WorkActivity to
 * publish homework, and a row opens NewsInfoActivity with the homework's H5 detail URL. EventBus
 * events from elsewhere trigger a refresh: a send event only when it flags homework, a delete
 * event always.
 */
package rt.sngschool.ui.wode.manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_ZuoYeManageAdapter;
import rt.sngschool.bean.user.MyWorkBean;
import rt.sngschool.bean.wode.DeleteMysendEvent;
import rt.sngschool.bean.wode.refreshMySendEvent;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.ui.fabu.homework.WorkActivity;
import rt.sngschool.ui.xiaoyuan.NewsInfoActivity;
import rt.sngschool.utils.H5urlUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.recycleview.PagedList;

/**
 * The homework the teacher published ("my publications" → homework), paged, newest first, with
 * its unread count. The answer carries no total, so a page shorter than PAGE_SIZE is the last.
 * The title action sets a new homework (WorkActivity); a row opens its H5 detail, which offers
 * its readers and its delete. Sending or deleting one reloads the list.
 */
public class Manage_WorkActivity extends BaseActivity {
    /** publishType of homework in api/userPublish/publishList (1 showcase, 2 news, 3 notices). */
    private static final String PUBLISH_TYPE_HOMEWORK = "4";
    /**
     * Passed to PagedList, which hands it back to data as pageSize for each request.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The same list object is shared by the adapter and PagedList; the click handler reads rows
     * from it by position.
     */
    private final List<MyWorkBean.DataBean> mData = new ArrayList<>();
    private PagedList<MyWorkBean.DataBean> pagedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_manage_work);
        // Registered before the first refresh and unregistered in onDestroy, so events only reach
        // a live screen.
        EventBus.getDefault().register(this);
        init();
        // Only the first load shows the loading dialog; refreshes triggered by events run without
        // it, and onSuccess dismisses the dialog in either case.
        showLoadingDialog();
        pagedList.onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so with EventBus's default this handler runs on the posting thread,
     * unlike the delete handler, which is moved to the main thread.
     */
    @Subscribe
    public void onEvent(refreshMySendEvent event) {
        if (event.isRefreshHomework()) {
            pagedList.onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteMysendEvent event) {
        pagedList.onRefresh();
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
        TextView tvMore = (TextView) findViewById(R.id.tv_more);
        tvMore.setText(R.string.fabu_homework);
        tvMore.setVisibility(View.VISIBLE);
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseStartActivity(Manage_WorkActivity.this, WorkActivity.class);
            }
        });

        RecycleView_ZuoYeManageAdapter adapter = new RecycleView_ZuoYeManageAdapter(this, R.layout.rt_item_manage_work, mData, "");
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // A homework goes to one class; the detail finds it by its id alone.
                String id = mData.get(position).getId();
                // The stored UID defaults to an empty string when none is saved.
                String uid = PreferenceUtil.getPreference_String("UID", "");
                Intent intent = new Intent(Manage_WorkActivity.this, NewsInfoActivity.class);
                intent.putExtra("detailUrl", H5urlUtil.getHomeWorkUrl(id, uid, ""));
                intent.putExtra("detailid", id);
                intent.putExtra("mime", "mime");
                startActivity(intent);
            }
        });
        pagedList = new PagedList<>(this, (SwipeRefreshLayout) findViewById(R.id.swipe_RefreshLayout),
                (RecyclerView) findViewById(R.id.rcv_work), findViewById(R.id.ll_null_content), adapter, mData,
                PAGE_SIZE, true, new PagedList.Source() {
                    @Override
                    public void load(int pageNo, int pageSize) {
                        data(pageNo, pageSize);
                    }
                });
    }

    /**
     * pageNo is final so the callback can pass it back to PagedList.loaded together with the rows
     * of that page.
     */
    private void data(final int pageNo, int pageSize) {
        HttpsService.getMySendWork(PUBLISH_TYPE_HOMEWORK, String.valueOf(pageNo), String.valueOf(pageSize),
                new DialogObserver<MyWorkBean>(Manage_WorkActivity.this) {
                    @Override
                    public void onSuccess(MyWorkBean bean, String message) {
                        dismissDialog();
                        pagedList.loaded(pageNo, bean.getData());
                    }

                    @Override
                    protected void failed() {
                        super.failed();
                        // Calls super first to keep DialogObserver's own failure handling, then
                        // reports the failure to PagedList.
                        pagedList.failed();
                    }
                });
    }
}
