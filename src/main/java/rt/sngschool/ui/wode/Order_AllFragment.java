/*
 * Lists one kind of the selected child's experience tickets in a refreshable, paged list, chosen
 * by an int type kept in the fragment arguments. A PagedList holds the refresh layout, the list,
 * the empty view, the adapter and the shared mData list, and asks loadPage for each page. loadPage
 * reads the school, user and child ids from preferences, calls one of three services by type and
 * hands each answer or failure back to the PagedList. The view is inflated once and kept, so init
 * runs only on the first onCreateView.
 */
package rt.sngschool.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_AllOrderAdapter;
import rt.sngschool.bean.wode.OrderAllBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseFragment;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.recycleview.PagedList;

/**
 * One tab of MyOrderActivity: the received experience tickets of the selected child, paged —
 * type 0 all, 1 not used yet, 2 used and waiting for a review. A row opens its detail. Reloaded
 * from page 1 whenever the tab starts again, so a detail's changes (used, reviewed) show.
 */
public class Order_AllFragment extends BaseFragment {
    /**
     * Key under which the ticket type is stored in the fragment arguments rather than in a field.
     */
    private static final String KEY_TYPE = "type";
    /**
     * Rows asked for per page; it is passed to the PagedList and reaches each service call as the
     * size.
     */
    private static final int PAGE_SIZE = 20;

    private final List<OrderAllBean.DataBean> mData = new ArrayList<>();
    private View view;
    private PagedList<OrderAllBean.DataBean> pagedList;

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
        // Keeping the inflated view means a returning tab reuses the same list and adapter instead
        // of building a second PagedList.
        if (view == null) {
            view = inflater.inflate(R.layout.rt_fragment_order_all, container, false);
            init();
        }
        return view;
    }

    @Override
    public void init() {
        RecycleView_AllOrderAdapter adapter = new RecycleView_AllOrderAdapter(getActivity(), R.layout.rt_item_order, mData);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object item) {
                Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                // The detail screen receives the ticket-use id, which is the row's DataBean id.
                intent.putExtra("ticketUseId", ((OrderAllBean.DataBean) item).getId());
                startActivity(intent);
            }
        });
        pagedList = new PagedList<>(getActivity(), (SwipeRefreshLayout) view.findViewById(R.id.swipe_RefreshLayout),
                (RecyclerView) view.findViewById(R.id.rcv_order), view.findViewById(R.id.ll_null_content), adapter, mData,
                PAGE_SIZE, true, new PagedList.Source() {
                    @Override
                    public void load(int pageNo, int pageSize) {
                        loadPage(pageNo, pageSize);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Data runs on every start, not only the first, and onStart follows onCreateView, so
        // pagedList already exists here.
        Data();
    }

    @Override
    protected void Data() {
        pagedList.onRefresh();
    }

    private void loadPage(final int pageNo, int pageSize) {
        String schoolId = PreferenceUtil.getPreference_String("schoolId", "");
        String uid = PreferenceUtil.getPreference_String("UID", "");
        String studentId = PreferenceUtil.getPreference_String("studentId", "");
        String page = String.valueOf(pageNo);
        String size = String.valueOf(pageSize);
        HttpResultObserver<OrderAllBean> observer = new HttpResultObserver<OrderAllBean>() {
            @Override
            public void onSuccess(OrderAllBean bean, String message) {
                // pageNo is captured as final, so this callback reports the page its own request
                // asked for.
                pagedList.loaded(pageNo, bean.getData());
            }

            @Override
            public void _onError(Throwable e) {
                // Every error path reports failed before its toast or logout, so the PagedList
                // hears of each failed page.
                pagedList.failed();
                ToastUtil.show(getActivity(), e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                pagedList.failed();
                ToastUtil.show(getActivity(), message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                pagedList.failed();
                logout(getActivity());
            }
        };
        // Without arguments the type falls back to 0; any type other than 1 or 2 loads all
        // tickets.
        int type = getArguments() == null ? 0 : getArguments().getInt(KEY_TYPE);
        if (type == 1) {
            HttpsService.getselectTicketUnUsed(schoolId, uid, studentId, page, size, observer);
        } else if (type == 2) {
            HttpsService.getselectTicketByReview(schoolId, uid, studentId, page, size, observer);
        } else {
            HttpsService.getselectMyTicket(schoolId, uid, studentId, page, size, observer);
        }
    }
}
