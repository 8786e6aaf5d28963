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
import rt.sngschool.adapter.RecycleView_XiaoYuanWorkAdapter;
import rt.sngschool.bean.xiaoyuan.XiaoYuan_WorkBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseFragment;
import rt.sngschool.ui.banjiquan.event.HomeUpdateEvent;
import rt.sngschool.utils.H5urlUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

/**
 * Home tab "作业" (parents only): the homework of the selected child's class, newest first. Pull to
 * refresh, paging, and a reload whenever the campus home reloads (HomeUpdateEvent). A tap opens the
 * H5 homework detail.
 */
public class XiaoYuan_HomeWorkFragment extends BaseFragment {

    private View view;
    private final List<XiaoYuan_WorkBean.DataBean> workList = new ArrayList<>();
    private PagedList<XiaoYuan_WorkBean.DataBean> pagedList;

    public XiaoYuan_HomeWorkFragment() {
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
        RecycleView_XiaoYuanWorkAdapter adapter = new RecycleView_XiaoYuanWorkAdapter(getActivity(),
                R.layout.rt_list_xiaoyuan_work, workList);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object item) {
                XiaoYuan_WorkBean.DataBean bean = (XiaoYuan_WorkBean.DataBean) item;
                String uid = PreferenceUtil.getPreference_String("UID", "");
                // The child's class, as the homework push (MyReceiver) uses it.
                String classId = PreferenceUtil.getPreference_String("BANJIQUAN_ID", "");
                Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                intent.putExtra("detailUrl", H5urlUtil.getHomeWorkUrl(bean.getId(), uid, classId));
                intent.putExtra("detailid", bean.getId());
                startActivity(intent);
            }
        });
        pagedList = new PagedList<>(getActivity(), refreshLayout, rcv, emptyView, adapter, workList,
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
        String studentId = PreferenceUtil.getPreference_String("studentId", "");
        HttpsService.getHomeworkList(studentId, String.valueOf(pageNo), String.valueOf(pageSize),
                new HttpResultObserver<XiaoYuan_WorkBean>() {
                    @Override
                    public void onSuccess(XiaoYuan_WorkBean workBean, String message) {
                        pagedList.loaded(pageNo, workBean == null ? null : workBean.getData());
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

    /** The campus home was pulled down, got new homework, or the school changed: reload page 1. */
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
