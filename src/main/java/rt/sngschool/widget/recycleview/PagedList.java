package rt.sngschool.widget.recycleview;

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
 * Pull-to-refresh and paging of a list screen. A pull asks for page 1 and replaces the rows; the
 * "loading more" footer asks for the next page when it scrolls into view. A page shorter than the
 * page size is the last one: the footer then says there is no more.
 * <p>
 * Without keepFooter (the campus lists) the footer shows only while there is more to load or
 * below a second page, so a list of one page has none. With keepFooter it is there from the start,
 * its spinner turning until the last page comes, then saying "no more".
 */
public class PagedList<T> implements SwipeRefreshLayout.OnRefreshListener {

    /** Asks the server for one page; the caller answers with loaded() or failed(). */
    public interface Source {
        void load(int pageNo, int pageSize);
    }

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final View emptyView;
    private final List<T> rows;
    private final int pageSize;
    private final boolean keepFooter;
    private final Source source;
    private final LoadMoreWrapper<T> wrapper;
    private final View footer;
    private final AVLoadingIndicatorView footerLoading;
    private final LinearLayout footerNoMore;

    /** Last page shown, 0 before the first. */
    private int pageNo;
    /**
     * A kept footer starts with its spinner, so it counts as more to come: bound before any page
     * arrived (the first request failed), it asks for page 1.
     */
    private boolean hasMore;
    private boolean loading;

    /**
     * @param rows the list the adapter shows; it is cleared and refilled here
     */
    public PagedList(Context context, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, View emptyView,
                     RecyclerView.Adapter adapter, List<T> rows, int pageSize, boolean keepFooter, Source source) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.rows = rows;
        this.pageSize = pageSize;
        this.keepFooter = keepFooter;
        this.source = source;
        hasMore = keepFooter;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        footer = LayoutInflater.from(context).inflate(R.layout.list_footview, null);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerLoading = (AVLoadingIndicatorView) footer.findViewById(R.id.anim_loding);
        footerNoMore = (LinearLayout) footer.findViewById(R.id.ll_nomore);

        wrapper = new LoadMoreWrapper<>(adapter);
        if (keepFooter) {
            wrapper.setLoadMoreView(footer);
        }
        wrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Called while the footer is being bound; the request starts after the layout pass.
                if (hasMore && !loading) {
                    loading = true;
                    PagedList.this.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            PagedList.this.source.load(pageNo + 1, PagedList.this.pageSize);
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
        source.load(1, pageSize);
    }

    /** Reloads from page 1 with the spinner showing. */
    public void refresh() {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    /** Shows one page that came back; page 1 replaces the rows, later pages append. */
    public void loaded(int page, List<T> data) {
        loading = false;
        refreshLayout.setRefreshing(false);
        if (page == 1) {
            rows.clear();
        }
        if (data != null) {
            rows.addAll(data);
        }
        pageNo = page;
        hasMore = data != null && data.size() >= pageSize;
        if (keepFooter || hasMore || pageNo > 1) {
            footerLoading.setVisibility(hasMore ? View.VISIBLE : View.GONE);
            footerNoMore.setVisibility(hasMore ? View.GONE : View.VISIBLE);
            wrapper.setLoadMoreView(footer);
        } else {
            wrapper.setLoadMoreView(null);
        }
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        wrapper.notifyDataSetChanged();
    }

    /** A request failed: stop the spinner; the footer asks again when it is shown next time. */
    public void failed() {
        loading = false;
        refreshLayout.setRefreshing(false);
    }

    /** The load-more footer (inflated from list_footview). */
    public View footer() {
        return footer;
    }
}
