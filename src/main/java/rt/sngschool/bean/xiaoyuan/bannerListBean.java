package rt.sngschool.bean.xiaoyuan;

/**
 * A banner of the campus home.
 */
public class bannerListBean {
    private String imgUrl;
    /** Page opened when the banner is tapped. */
    private String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
