package rt.sngschool.ui.xiaoyuan;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

/**
 * Pull-to-refresh and paging for the campus lists (home tabs, notice list). A pull asks for page 1
 * and replaces the rows; the "loading more" footer asks for the next page when it scrolls into
 * view. A page shorter than PAGE_SIZE is the last one: the footer then says there is no more.
 */
class PagedList<T> implements SwipeRefreshLayout.OnRefreshListener {

    static final int PAGE_SIZE = 10;

    /** Asks the server for one page; the caller answers with loaded() or failed(). */
    interface Source {
        void load(int pageNo, int pageSize);
    }

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final View emptyView;
    private final List<T> rows;
    private final Source source;
    private final LoadMoreWrapper<T> wrapper;
    private final View footer;
    private final AVLoadingIndicatorView footerLoading;
    private final LinearLayout footerNoMore;

    /** Last page shown. */
    private int pageNo = 1;
    private boolean hasMore;
    private boolean loading;

    /**
     * @param rows the list the adapter shows; it is cleared and refilled here
     */
    PagedList(Context context, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, View emptyView,
              RecyclerView.Adapter adapter, List<T> rows, Source source) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.rows = rows;
        this.source = source;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // No parent: the RecyclerView has no LayoutManager yet, so it cannot make layout params.
        footer = LayoutInflater.from(context).inflate(R.layout.list_footview, null);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerLoading = (AVLoadingIndicatorView) footer.findViewById(R.id.anim_loding);
        footerNoMore = (LinearLayout) footer.findViewById(R.id.ll_nomore);

        wrapper = new LoadMoreWrapper<>(adapter);
        wrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Called while the footer is being bound; the request starts after the layout pass.
                if (hasMore && !loading) {
                    loading = true;
                    PagedList.this.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            PagedList.this.source.load(pageNo + 1, PAGE_SIZE);
                        }
                    });
                }
            }
        });
        RecycleViewUtil.setRecyclView(context, recyclerView, "linearlayout", "v",
                new DefaultItemAnimator(), false, wrapper);
    }

    /** Reloads from page 1 (pull-down, or a caller that wants fresh rows). */
    @Override
    public void onRefresh() {
        loading = true;
        source.load(1, PAGE_SIZE);
    }

    /** Reloads from page 1 with the spinner showing. */
    void refresh() {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    /** Shows one page that came back; page 1 replaces the rows, later pages append. */
    void loaded(int page, List<T> data) {
        loading = false;
        refreshLayout.setRefreshing(false);
        if (page == 1) {
            rows.clear();
        }
        if (data != null) {
            rows.addAll(data);
        }
        pageNo = page;
        hasMore = data != null && data.size() >= PAGE_SIZE;
        if (hasMore) {
            footerLoading.setVisibility(View.VISIBLE);
            footerNoMore.setVisibility(View.GONE);
            wrapper.setLoadMoreView(footer);
        } else if (pageNo > 1) {
            footerLoading.setVisibility(View.GONE);
            footerNoMore.setVisibility(View.VISIBLE);
            wrapper.setLoadMoreView(footer);
        } else {
            wrapper.setLoadMoreView(null);
        }
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        wrapper.notifyDataSetChanged();
    }

    /** A request failed: stop the spinner; the footer asks again when it is shown next time. */
    void failed() {
        loading = false;
        refreshLayout.setRefreshing(false);
    }
}
