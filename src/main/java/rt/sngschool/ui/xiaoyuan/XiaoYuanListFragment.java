package rt.sngschool.ui.xiaoyuan;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.ui.BaseFragment;
import rt.sngschool.ui.banjiquan.event.HomeUpdateEvent;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.recycleview.PagedList;

/**
 * A home tab list (XiaoYuan_XiaoYuanFragment, XiaoYuan_TuiJianFragment, XiaoYuan_HomeWorkFragment),
 * newest first: pull to refresh, paging, and a reload whenever the campus home reloads
 * (HomeUpdateEvent). A tab names its adapter, its page request and what a tap on a row opens.
 */
public abstract class XiaoYuanListFragment<T> extends BaseFragment {

    /** Rows a page of the campus lists (also NoticeListActivity's). */
    static final int PAGE_SIZE = 10;

    private View view;
    private final List<T> rows = new ArrayList<>();
    private PagedList<T> pagedList;

    /** The adapter that shows the rows (the list is refilled here). */
    abstract BaseRecycleViewAdapter_T<T> createAdapter(List<T> rows);

    /** Asks the server for one page; the answer goes to a PageObserver. */
    abstract void loadPage(int pageNo, int pageSize);

    /** A row was tapped. */
    abstract void open(T row);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across the pager detaching and re-attaching this page.
        if (view == null) {
            view = inflater.inflate(R.layout.rt_fragment_xiaoyuan_list, container, false);
            init();
            EventBus.getDefault().register(this);
            Data();
        }
        return view;
    }

    @Override
    public void init() {
        if (pagedList != null) {
            return;
        }
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_RefreshLayout);
        RecyclerView rcv = (RecyclerView) view.findViewById(R.id.rcv);
        View emptyView = view.findViewById(R.id.tv_null_content);
        BaseRecycleViewAdapter_T<T> adapter = createAdapter(rows);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemClickListner(View v, int position, Object item) {
                open((T) item);
            }
        });
        pagedList = new PagedList<>(getActivity(), refreshLayout, rcv, emptyView, adapter, rows, PAGE_SIZE, false,
                new PagedList.Source() {
                    @Override
                    public void load(int pageNo, int pageSize) {
                        loadPage(pageNo, pageSize);
                    }
                });
    }

    @Override
    protected void Data() {
        pagedList.refresh();
    }

    /** The answer to one page request: shows the page, or stops the spinner and says why not. */
    abstract class PageObserver<B> extends HttpResultObserver<B> {
        private final int pageNo;

        PageObserver(int pageNo) {
            this.pageNo = pageNo;
        }

        /** The rows of an answer. */
        abstract List<T> rowsOf(B answer);

        @Override
        public void onSuccess(B answer, String message) {
            pagedList.loaded(pageNo, answer == null ? null : rowsOf(answer));
        }

        @Override
        public void _onError(Throwable throwable) {
            pagedList.failed();
            ToastUtil.show(getActivity(), throwable.getMessage());
        }

        @Override
        public void _onErrorLocal(Throwable throwable, String message, int code) {
            pagedList.failed();
            ToastUtil.show(getActivity(), message);
        }

        @Override
        public void _onLoginOut(Throwable throwable, String message, int code) {
            pagedList.failed();
            logout(getActivity());
        }
    }

    /** The campus home was pulled down, got new content, or the school changed: reload page 1. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeUpdateEvent event) {
        if (event.isChange()) {
            pagedList.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
