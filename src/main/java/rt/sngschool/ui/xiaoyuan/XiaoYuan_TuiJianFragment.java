package rt.sngschool.ui.xiaoyuan;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_TuiJianAdapter;
import rt.sngschool.bean.AllListBean;

/**
 * Home tab "推荐": the school's showcase (风采) and recommended (推荐) posts with their like and
 * comment counts, newest first.
 */
public class XiaoYuan_TuiJianFragment extends NewsTabFragment {

    public XiaoYuan_TuiJianFragment() {
        // newsStyleType "1": showcase, "6": recommended (shared from another app).
        super("1,6");
    }

    @Override
    BaseRecycleViewAdapter_T<AllListBean.DataBean> createAdapter(List<AllListBean.DataBean> rows) {
        return new RecycleView_TuiJianAdapter(getActivity(), R.layout.rt_list_tuijian, rows);
    }
}
