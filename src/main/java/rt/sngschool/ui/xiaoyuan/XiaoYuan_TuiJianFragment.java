package rt.sngschool.ui.xiaoyuan;

import android.content.Intent;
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
import rt.sngschool.adapter.RecycleView_TuiJianAdapter;
import rt.sngschool.bean.AllListBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseFragment;
import rt.sngschool.ui.banjiquan.event.HomeUpdateEvent;
import rt.sngschool.utils.H5urlUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

/**
 * Home tab "推荐": the school's showcase (风采) posts with their like and comment counts, newest
 * first. Pull to refresh, paging, and a reload whenever the campus home reloads (HomeUpdateEvent).
 * A tap opens the H5 detail.
 */
public class XiaoYuan_TuiJianFragment extends BaseFragment {

    /** newsStyleType "1": showcase. */
    private static final String NEWS_STYLE_TYPES = "1";
    /** newsType "1": news and showcase (notices are "2"). */
    private static final String NEWS_TYPES = "1";

    private View view;
    private final List<AllListBean.DataBean> newsList = new ArrayList<>();
    private PagedList<AllListBean.DataBean> pagedList;

    public XiaoYuan_TuiJianFragment() {
    }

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
        RecycleView_TuiJianAdapter adapter = new RecycleView_TuiJianAdapter(getActivity(),
                R.layout.rt_list_tuijian, newsList);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object item) {
                AllListBean.DataBean bean = (AllListBean.DataBean) item;
                String uid = PreferenceUtil.getPreference_String("UID", "");
                Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                intent.putExtra("detailUrl", H5urlUtil.getNewsUrl(bean.getId(), uid));
                intent.putExtra("detailid", bean.getId());
                intent.putExtra("newsStyleType", bean.getNewsStyleType());
                startActivity(intent);
            }
        });
        pagedList = new PagedList<>(getActivity(), refreshLayout, rcv, emptyView, adapter, newsList,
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

    private void loadPage(final int pageNo, int pageSize) {
        HttpsService.getAllList(String.valueOf(pageNo), String.valueOf(pageSize), NEWS_STYLE_TYPES, NEWS_TYPES,
                new HttpResultObserver<AllListBean>() {
                    @Override
                    public void onSuccess(AllListBean allListBean, String message) {
                        pagedList.loaded(pageNo, allListBean == null ? null : allListBean.getData());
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
                });
    }

    /** The campus home was pulled down or the school changed: start again from page 1. */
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
