package rt.sngschool.bean.xiaoyuan;

import java.util.List;

/**
 * Banners and latest notices of the campus home (api/index/content).
 */
public class HomeBean {
    private List<bannerListBean> bannerList;
    private List<NoticeBean> noticsList;

    public List<bannerListBean> getBannerList() {
        return bannerList;
    }

    public List<NoticeBean> getNoticsList() {
        return noticsList;
    }
}
