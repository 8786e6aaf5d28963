/*
 * Models one page of reviews as a data list of DataBean, each with author, text, avatar, time,
 * score, reply and a list of pictures. Unlike the other paged answers here, it carries no pageNo,
 * pageSize or totalCount, so the object itself holds no paging state.
 */
package rt.sngschool.bean.huodong;

import java.util.List;

/**
 * One page of store reviews (api/review/getReviewList).
 */
public class ShopComment {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String reviewName;
        private String reviewContent;
        private String reviewAvatarImg;
        /** Epoch milliseconds as digits. */
        private String createTime;
        private String score;
        private String replyContent;
        private List<ImgUrlListBean> imgUrlList;

        public String getReviewName() {
            return reviewName;
        }

        public String getReviewContent() {
            return reviewContent;
        }

        public String getReviewAvatarImg() {
            return reviewAvatarImg;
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

        public List<ImgUrlListBean> getImgUrlList() {
            return imgUrlList;
        }
    }

    /**
     * Declared at the top level of ShopComment rather than inside DataBean, so its name is
     * ShopComment.ImgUrlListBean.
     */
    public static class ImgUrlListBean {
        private String pathName;

        public String getPathName() {
            return pathName;
        }
    }
}
