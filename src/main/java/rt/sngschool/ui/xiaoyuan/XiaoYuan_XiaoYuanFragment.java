package rt.sngschool.ui.xiaoyuan;

import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_XiaoYuanAdapter;
import rt.sngschool.bean.AllListBean;

/**
 * Home tab "校园": the school's news and showcase posts, newest first.
 */
public class XiaoYuan_XiaoYuanFragment extends NewsTabFragment {

    public XiaoYuan_XiaoYuanFragment() {
        // newsStyleType: "1" showcase, "2" news.
        super("1,2");
    }

    @Override
    BaseRecycleViewAdapter_T<AllListBean.DataBean> createAdapter(List<AllListBean.DataBean> rows) {
        return new RecycleView_XiaoYuanAdapter(getActivity(), R.layout.rt_list_xiaoyuan_all, rows);
    }
}
