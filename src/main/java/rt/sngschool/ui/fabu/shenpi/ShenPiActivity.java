/*
 * Shows the teacher's approvals in three tabs. selectTab turns the tab index straight into the
 * statusType sent to the server, then reloads from page 1. load shares pageNo, hasMore, loading
 * and loadSeq with the scroll listener, pull-to-refresh and the detail result. This lets pages
 * append in order while answers from superseded requests are ignored. A row opens the detail
 * screen with request 7 and adds "mime" on the third tab.
 */
package rt.sngschool.ui.fabu.shenpi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.Constant;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_YiShenPiAdapter;
import rt.sngschool.bean.fabu.ShenPiBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * Approvals of the signed-in teacher ("me" tab): three lists by api/approval/list
 * auditStatusType, "0" waiting for my approval, "1" done, "2" started by me. A row opens
 * DaiShenDetailActivity; its result 33 (approved, rejected, recalled) reloads the list.
 */
public class ShenPiActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sent as the page size and also used to spot the last page.
     */
    private static final int PAGE_SIZE = 20;

    private final List<ShenPiBean.DataBean> list = new ArrayList<>();
    private RecycleView_YiShenPiAdapter adapter;
    private SwipeRefreshLayout swipe;
    private TextView tvEmpty;
    private TextView[] tabs;
    /**
     * The tab index as a string, used as the server's auditStatusType value.
     */
    private String statusType = "0";
    /**
     * Next page to request: reset to 1 for a first load, raised after each accepted answer.
     */
    private int pageNo = 1;
    /** False once a page came back shorter than PAGE_SIZE. */
    private boolean hasMore;
    /**
     * Keeps the scroll listener from starting a second page while one is pending. Tab switches and
     * refreshes ignore it and supersede the pending request through loadSeq.
     */
    private boolean loading;
    /** Id of the newest request; answers to older ones are dropped. */
    private int loadSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_shenpi);
        init();
        // Opens on the pending tab and starts the first load.
        selectTab(0);
    }

    @Override
    public void init() {
        setToolbar((AutoToolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.fabu_approval);
        findViewById(R.id.back).setOnClickListener(this);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_pending),
                (TextView) findViewById(R.id.tv_tab_done), (TextView) findViewById(R.id.tv_tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipe.setOnRefreshListener(this);
        RecyclerView rcv = (RecyclerView) findViewById(R.id.rcv);
        adapter = new RecycleView_YiShenPiAdapter(this, R.layout.rt_item_shenpi, list);
        RecycleViewUtil.setRecyclView(this, rcv, "linearlayout", "v", new DefaultItemAnimator(), true, adapter);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                Intent intent = new Intent(ShenPiActivity.this, DaiShenDetailActivity.class);
                intent.putExtra("shenpiId", list.get(position).getId());
                intent.putExtra("shenpiType", getString(R.string.shenpi_detail));
                // The "mime" extra is added only on the third tab, the approvals this teacher
                // started.
                if ("2".equals(statusType)) {
                    intent.putExtra("mime", "mime");
                }
                startActivityForResult(intent, 7);
            }
        });
        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads only on downward scrolls that reach the bottom. hasMore starts false, so
                // nothing loads this way before the first page arrives.
                if (dy > 0 && hasMore && !loading && !recyclerView.canScrollVertically(1)) {
                    load(false);
                }
            }
        });
    }

    private void selectTab(int index) {
        statusType = String.valueOf(index);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        load(true);
    }

    /** Page 1 replaces the list; otherwise the next page is appended. */
    private void load(final boolean first) {
        // The list itself is cleared only when the answer arrives, so old rows stay visible during
        // a refresh.
        if (first) {
            pageNo = 1;
        }
        loading = true;
        // Example: page 1 of tab 0 is pending (seq 1) when tab 1 is tapped (seq 2). The tab 0
        // answer then finds loadSeq 2 and is dropped, so its rows never mix into tab 1.
        final int seq = ++loadSeq;
        HttpsService.getApprovalList(statusType, String.valueOf(pageNo), String.valueOf(PAGE_SIZE),
                new DialogObserver<ShenPiBean>(this) {
                    @Override
                    public void onSuccess(ShenPiBean bean, String message) {
                        // A dropped answer also leaves loading and the spinner alone, since the
                        // newer request owns them.
                        if (seq != loadSeq) {
                            return;
                        }
                        loading = false;
                        swipe.setRefreshing(false);
                        // A null data field is treated as an empty page. That sets hasMore false
                        // and, on a first load, shows the empty label.
                        List<ShenPiBean.DataBean> page = bean.getData() == null
                                ? new ArrayList<ShenPiBean.DataBean>() : bean.getData();
                        if (first) {
                            list.clear();
                        }
                        list.addAll(page);
                        // Example: 20 rows give hasMore true and pageNo 2; 7 rows give false, and
                        // scrolling stops loading.
                        hasMore = page.size() >= PAGE_SIZE;
                        pageNo++;
                        adapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Stale errors leave the flags alone but still go to the superclass
                        // handler.
                        if (seq == loadSeq) {
                            loading = false;
                            swipe.setRefreshing(false);
                        }
                        super._onError(e);
                    }

                    @Override
                    public void _onErrorLocal(Throwable e, String message, int code) {
                        if (seq == loadSeq) {
                            loading = false;
                            swipe.setRefreshing(false);
                        }
                        super._onErrorLocal(e, message, code);
                    }
                });
    }

    @Override
    public void onRefresh() {
        load(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                baseFinish();
                break;
            case R.id.tv_tab_pending:
                selectTab(0);
                break;
            case R.id.tv_tab_done:
                selectTab(1);
                break;
            case R.id.tv_tab_mine:
                selectTab(2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the detail screen reports a change, the current tab is reloaded from page 1.
        if (resultCode == Constant.RESULT_CODE_SHENPI) {
            load(true);
        }
    }
}
