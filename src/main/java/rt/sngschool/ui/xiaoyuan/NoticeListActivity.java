/*
 * Lists the school notices for the user and the selected child, ten to a page, and opens a tapped
 * one in its detail page. onCreate calls init, which wires the toolbar, the adapter and a
 * PagedList; then it asks that list to refresh. The PagedList calls loadPage through its Source,
 * and each server answer goes back through loaded or failed. The adapter and the PagedList hold
 * the same noticeList. Returning from a detail page refreshes the list again.
 */
package rt.sngschool.ui.xiaoyuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_NoticeAdapter;
import rt.sngschool.bean.AllListBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.H5urlUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.recycleview.PagedList;

/**
 * The school notices that reach the user (or the selected child), opened from the notice row of the
 * campus home. Unread ones carry a red dot. Pull to refresh and paging; a tap opens the H5 detail,
 * and the list reloads on return so the read marks are current.
 */
public class NoticeListActivity extends BaseActivity {

    /** newsType "2": notices. */
    private static final String NEWS_TYPES = "2";
    /**
     * Request code for the detail page. onActivityResult checks only this code, not the result
     * code.
     */
    private static final int REQUEST_DETAIL = 1;

    /**
     * The one list that both the adapter and the PagedList get, so the rows the PagedList fills
     * are the rows the adapter draws. It is final so both keep the same reference.
     */
    private final List<AllListBean.DataBean> noticeList = new ArrayList<>();
    /**
     * Null until init runs, so any refresh, server answer or result callback must come after init.
     */
    private PagedList<AllListBean.DataBean> pagedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_notice_list);
        init();
        // Must follow init, which creates pagedList. Called the other way round, this line would
        // throw a NullPointerException.
        pagedList.refresh();
    }

    @Override
    public void init() {
        setToolbar((AutoToolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.school_notice);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        RecycleView_NoticeAdapter adapter = new RecycleView_NoticeAdapter(this, R.layout.rt_list_notice, noticeList);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object item) {
                AllListBean.DataBean bean = (AllListBean.DataBean) item;
                // Read at tap time rather than cached. If no UID is stored, the empty string goes
                // into the URL.
                String uid = PreferenceUtil.getPreference_String("UID", "");
                Intent intent = new Intent(NoticeListActivity.this, NewsInfoActivity.class);
                // The detail page gets the full H5 URL plus the bare id and the style type, so it
                // can act on the notice without parsing the URL.
                intent.putExtra("detailUrl", H5urlUtil.getNewsUrl(bean.getId(), uid));
                intent.putExtra("detailid", bean.getId());
                intent.putExtra("newsStyleType", bean.getNewsStyleType());
                // Started for a result only so that coming back reaches onActivityResult and
                // reloads the read marks.
                startActivityForResult(intent, REQUEST_DETAIL);
            }
        });
        // Uses the same page size as the campus tab lists, XiaoYuanListFragment.PAGE_SIZE, which
        // is 10.
        pagedList = new PagedList<>(this, (SwipeRefreshLayout) findViewById(R.id.swipe_RefreshLayout),
                (RecyclerView) findViewById(R.id.rcv), findViewById(R.id.tv_null_content), adapter, noticeList,
                XiaoYuanListFragment.PAGE_SIZE, false, new PagedList.Source() {
                    @Override
                    public void load(int pageNo, int pageSize) {
                        loadPage(pageNo, pageSize);
                    }
                });
    }

    /**
     * pageNo is final because the anonymous observer uses it to tell the PagedList which page
     * answered. Both numbers go to the server as strings; for example page 2 of size 10 is sent as
     * "2" and "10".
     */
    private void loadPage(final int pageNo, int pageSize) {
        String uid = PreferenceUtil.getPreference_String("UID", "");
        String studentId = PreferenceUtil.getPreference_String("studentId", "");
        // An empty newsStyleType asks for notices of every type.
        HttpsService.getNoticeList(uid, String.valueOf(pageNo), String.valueOf(pageSize), "", NEWS_TYPES, studentId,
                new HttpResultObserver<AllListBean>() {
                    @Override
                    public void onSuccess(AllListBean allListBean, String message) {
                        // A null body passes null rows instead of calling getData. The PagedList
                        // then handles that page.
                        pagedList.loaded(pageNo, allListBean == null ? null : allListBean.getData());
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        // Each of the three error paths calls failed before its own reaction, so
                        // the pending load is always closed off. These are the same outcomes
                        // PageObserver handles for the campus tabs.
                        pagedList.failed();
                        ToastUtil.show(NoticeListActivity.this, throwable.getMessage());
                    }

                    @Override
                    public void _onErrorLocal(Throwable throwable, String message, int code) {
                        pagedList.failed();
                        ToastUtil.show(NoticeListActivity.this, message);
                    }

                    @Override
                    public void _onLoginOut(Throwable throwable, String message, int code) {
                        // A login-out answer logs the user out instead of showing a toast.
                        pagedList.failed();
                        logout(NoticeListActivity.this);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail page reloads, whatever the result code or data.
        if (requestCode == REQUEST_DETAIL) {
            pagedList.refresh();
        }
    }
}
