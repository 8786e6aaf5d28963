package rt.sngschool.bean.wode;

import java.util.List;

import rt.sngschool.bean.huodong.ShopComment;

/**
 * One review (api/review/getReview), shown by AppraiseDetailActivity. Same fields as a row of the
 * store's review list.
 */
public class AppraiseDetailBean {
    private String reviewName;
    private String reviewAvatarImg;
    private String reviewContent;
    /** Epoch milliseconds as digits. */
    private String createTime;
    /** Integer string 1-5, "" when unrated. */
    private String score;
    /** The store's answer, "" when it has not replied. */
    private String replyContent;
    private List<ShopComment.ImgUrlListBean> imgUrlList;

    public String getReviewName() {
        return reviewName;
    }

    public String getReviewAvatarImg() {
        return reviewAvatarImg;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getScore() {
        return score;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public List<ShopComment.ImgUrlListBean> getImgUrlList() {
        return imgUrlList;
    }
}
