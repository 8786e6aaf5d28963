/*
 * Base for news tabs that differ only in the style types they request. A subclass passes those
 * types to the constructor; loadPage fetches one page of type "1" items for those styles, and open
 * starts NewsInfoActivity with the item's H5 URL, id and style type.
 */
package rt.sngschool.ui.xiaoyuan;

import android.content.Intent;

import java.util.List;

import rt.sngschool.bean.AllListBean;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.utils.H5urlUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

/**
 * A home tab of the school's news items (XiaoYuan_XiaoYuanFragment, XiaoYuan_TuiJianFragment);
 * a tap opens the H5 detail.
 */
public abstract class NewsTabFragment extends XiaoYuanListFragment<AllListBean.DataBean> {

    /** newsType "1": news and showcase (notices are "2"). */
    private static final String NEWS_TYPES = "1";

    /** newsStyleType: "1" showcase, "2" news; several are joined with commas. */
    private final String newsStyleTypes;

    /**
     * Package-private, so only subclasses in this package supply the style list, e.g. "1,2" for
     * both styles.
     */
    NewsTabFragment(String newsStyleTypes) {
        this.newsStyleTypes = newsStyleTypes;
    }

    @Override
    void loadPage(int pageNo, int pageSize) {
        HttpsService.getAllList(String.valueOf(pageNo), String.valueOf(pageSize), newsStyleTypes, NEWS_TYPES,
                new PageObserver<AllListBean>(pageNo) {
                    @Override
                    List<AllListBean.DataBean> rowsOf(AllListBean allListBean) {
                        return allListBean.getData();
                    }
                });
    }

    @Override
    void open(AllListBean.DataBean bean) {
        String uid = PreferenceUtil.getPreference_String("UID", "");
        Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
        intent.putExtra("detailUrl", H5urlUtil.getNewsUrl(bean.getId(), uid));
        intent.putExtra("detailid", bean.getId());
        intent.putExtra("newsStyleType", bean.getNewsStyleType());
        startActivity(intent);
    }
}
