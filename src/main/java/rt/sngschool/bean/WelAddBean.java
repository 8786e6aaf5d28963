package rt.sngschool.bean;

/**
 * A splash-screen advertisement (api/ad/adList).
 */
public class WelAddBean {
    /** Page opened when the ad is tapped. */
    private String url;
    /** Image path relative to Constant.IMG_BASE_URL. */
    private String imgUrl;

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
