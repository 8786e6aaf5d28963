package rt.sngschool.widget.ad.bean;

/**
 * A pop-up ad of the campus home (api/ad/getPopupAd).
 */
public class AdInfo {
    private String imgUrl;
    /** Page opened when the ad is tapped. */
    private String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
