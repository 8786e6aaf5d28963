package rt.sngschool.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_AllOrderAdapter;
import rt.sngschool.bean.wode.OrderAllBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseFragment;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.recycleview.headandfoot.LoadMoreWrapper;

/**
 * One tab of MyOrderActivity: the received experience tickets of the selected child, paged —
 * type 0 all, 1 not used yet, 2 used and waiting for a review. A row opens its detail. Reloaded
 * from page 1 whenever the tab starts again, so a detail's changes (used, reviewed) show.
 */
public class Order_AllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String KEY_TYPE = "type";
    private static final int PAGE_SIZE = 20;

    private final List<OrderAllBean.DataBean> mData = new ArrayList<>();
    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout llNullContent;
    private AVLoadingIndicatorView avLoading;
    private LinearLayout llNomore;
    private RecycleView_AllOrderAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private int pageNo = 1;
    private boolean hasMore = true;
    private boolean loading = false;

    /** Used when the system re-creates the fragment; the type comes back from the arguments. */
    public Order_AllFragment() {
    }

    public Order_AllFragment(int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.rt_fragment_order_all, container, false);
            init();
        }
        return view;
    }

    @Override
    public void init() {
        llNullContent = (LinearLayout) view.findViewById(R.id.ll_null_content);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_RefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        adapter = new RecycleView_AllOrderAdapter(getActivity(), R.layout.rt_item_order, mData);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object item) {
                Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                intent.putExtra("ticketUseId", ((OrderAllBean.DataBean) item).getId());
                startActivity(intent);
            }
        });
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        View loadview = LayoutInflater.from(getActivity()).inflate(R.layout.list_footview, null);
        loadview.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        avLoading = (AVLoadingIndicatorView) loadview.findViewById(R.id.anim_loding);
        llNomore = (LinearLayout) loadview.findViewById(R.id.ll_nomore);
        mLoadMoreWrapper.setLoadMoreView(loadview);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore && !loading) {
                    load(false);
                }
            }
        });
        RecycleViewUtil.setRecyclView(getActivity(), (RecyclerView) view.findViewById(R.id.rcv_order), "linearlayout", "v",
                new DefaultItemAnimator(), true, mLoadMoreWrapper);
    }

    @Override
    public void onStart() {
        super.onStart();
        Data();
    }

    @Override
    protected void Data() {
        load(true);
    }

    @Override
    public void onRefresh() {
        load(true);
    }

    /**
     * @param refresh true reloads from page 1 and replaces the list; false appends the next page
     */
    private void load(final boolean refresh) {
        loading = true;
        if (refresh) {
            pageNo = 1;
        }
        String schoolId = PreferenceUtil.getPreference_String("schoolId", "");
        String uid = PreferenceUtil.getPreference_String("UID", "");
        String studentId = PreferenceUtil.getPreference_String("studentId", "");
        String page = String.valueOf(pageNo);
        String size = String.valueOf(PAGE_SIZE);
        HttpResultObserver<OrderAllBean> observer = new HttpResultObserver<OrderAllBean>() {
            @Override
            public void onSuccess(OrderAllBean bean, String message) {
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
                List<OrderAllBean.DataBean> list = bean.getData() == null
                        ? new ArrayList<OrderAllBean.DataBean>() : bean.getData();
                if (refresh) {
                    mData.clear();
                }
                mData.addAll(list);
                pageNo++;
                hasMore = list.size() >= PAGE_SIZE;
                llNomore.setVisibility(hasMore ? View.GONE : View.VISIBLE);
                avLoading.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                llNullContent.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                mLoadMoreWrapper.notifyDataSetChanged();
            }

            @Override
            public void _onError(Throwable e) {
                failed();
                ToastUtil.show(getActivity(), e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                failed();
                ToastUtil.show(getActivity(), message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                failed();
                logout(getActivity());
            }
        };
        int type = getArguments() == null ? 0 : getArguments().getInt(KEY_TYPE);
        if (type == 1) {
            HttpsService.getselectTicketUnUsed(schoolId, uid, studentId, page, size, observer);
        } else if (type == 2) {
            HttpsService.getselectTicketByReview(schoolId, uid, studentId, page, size, observer);
        } else {
            HttpsService.getselectMyTicket(schoolId, uid, studentId, page, size, observer);
        }
    }

    private void failed() {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
    }
}
