/*
 * Homework tab for the campus home, built on XiaoYuanListFragment. It supplies the adapter and the
 * page request, which reads the child's id from preferences and returns rows through a
 * PageObserver. A tap opens the detail page in NewsInfoActivity.
 */
package rt.sngschool.ui.xiaoyuan;

import android.content.Intent;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_XiaoYuanWorkAdapter;
import rt.sngschool.bean.xiaoyuan.XiaoYuan_WorkBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.utils.H5urlUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

/**
 * Home tab "作业" (parents only): the homework of the selected child's class, newest first. A tap
 * opens the H5 homework detail.
 */
public class XiaoYuan_HomeWorkFragment extends XiaoYuanListFragment<XiaoYuan_WorkBean.DataBean> {

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public XiaoYuan_HomeWorkFragment() {
    }

    @Override
    BaseRecycleViewAdapter_T<XiaoYuan_WorkBean.DataBean> createAdapter(List<XiaoYuan_WorkBean.DataBean> rows) {
        return new RecycleView_XiaoYuanWorkAdapter(getActivity(), R.layout.rt_list_xiaoyuan_work, rows);
    }

    @Override
    void loadPage(int pageNo, int pageSize) {
        // Read on every page request, so a change of selected child takes effect on the next load.
        // The default is empty if no child is stored.
        String studentId = PreferenceUtil.getPreference_String("studentId", "");
        HttpsService.getHomeworkList(studentId, String.valueOf(pageNo), String.valueOf(pageSize),
                new PageObserver<XiaoYuan_WorkBean>(pageNo) {
                    @Override
                    List<XiaoYuan_WorkBean.DataBean> rowsOf(XiaoYuan_WorkBean workBean) {
                        // Called only with a non-null answer, because PageObserver.onSuccess
                        // checks for null before calling rowsOf.
                        return workBean.getData();
                    }
                });
    }

    @Override
    void open(XiaoYuan_WorkBean.DataBean bean) {
        String uid = PreferenceUtil.getPreference_String("UID", "");
        // The child's class, as the homework push (MyReceiver) uses it.
        String classId = PreferenceUtil.getPreference_String("BANJIQUAN_ID", "");
        Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
        intent.putExtra("detailUrl", H5urlUtil.getHomeWorkUrl(bean.getId(), uid, classId));
        intent.putExtra("detailid", bean.getId());
        // Started without a result, so unlike the notice list, returning here does not reload the
        // tab.
        startActivity(intent);
    }
}
