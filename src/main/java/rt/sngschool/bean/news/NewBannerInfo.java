package rt.sngschool.bean.news;

/**
 * A picture of a banner carousel.
 */
public class NewBannerInfo {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
