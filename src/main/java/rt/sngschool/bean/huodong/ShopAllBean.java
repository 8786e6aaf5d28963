/*
 * Models a whole store page as four lists: store details, goods, teachers and reviews. The store
 * details arrive as a list even though the page describes one store, so a reader takes an element
 * from storeExList and finds nothing in an empty or null list. Goods reuse the isTicket, isGet and
 * ticketId coupon flags of the store list, and reviews nest their own picture type.
 * TeacherListBean is the only nested type here that implements Serializable.
 */
package rt.sngschool.bean.huodong;

import java.io.Serializable;
import java.util.List;

/**
 * A store page: store, goods, teachers and reviews (api/storeInfo/StoreInfo).
 */
public class ShopAllBean {
    private List<StoreExListBean> storeExList;
    private List<GoodsListBean> goodsList;
    private List<TeacherListBean> teacherList;
    private List<ReviewListBean> reviewList;

    public List<StoreExListBean> getStoreExList() {
        return storeExList;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public List<ReviewListBean> getReviewList() {
        return reviewList;
    }

    /**
     * storeLat and storeLng are strings, so they must be parsed, for example "31.23" to 31.23,
     * before any numeric use. storeImgs holds plain strings rather than a wrapper type like the
     * review pictures.
     */
    public static class StoreExListBean {
        private String storeName;
        private String storeLogoImg;
        /** "2" when the store is certified. */
        private String storeStatus;
        /** Integer string, "" when unrated. */
        private String storeScore;
        /**
         * activeDay, startTime and endTime are kept as raw strings, and no format is enforced
         * here.
         */
        private String activeDay;
        private String startTime;
        private String endTime;
        private String address;
        private String nearPlace;
        private String storeLat;
        private String storeLng;
        private String storeInfo;
        private List<String> storeImgs;

        public String getStoreName() {
            return storeName;
        }

        public String getStoreLogoImg() {
            return storeLogoImg;
        }

        public String getStoreStatus() {
            return storeStatus;
        }

        public String getStoreScore() {
            return storeScore;
        }

        public String getActiveDay() {
            return activeDay;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getAddress() {
            return address;
        }

        public String getNearPlace() {
            return nearPlace;
        }

        public String getStoreLat() {
            return storeLat;
        }

        public String getStoreLng() {
            return storeLng;
        }

        public String getStoreInfo() {
            return storeInfo;
        }

        public List<String> getStoreImgs() {
            return storeImgs;
        }
    }

    /**
     * Uses the same coupon flags as JiGouBean's GoodsOutBean, but its image field is titleImg and
     * it has no goodTypeStr.
     */
    public static class GoodsListBean {
        private String id;
        private String goodName;
        private String titleImg;
        /** "0" when the goods has no coupon. */
        private String isTicket;
        /** "1" when the user has claimed the coupon. */
        private String isGet;
        private String ticketId;

        public String getId() {
            return id;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public String getIsTicket() {
            return isTicket;
        }

        public String getIsGet() {
            return isGet;
        }

        public String getTicketId() {
            return ticketId;
        }
    }

    /**
     * Implements java.io.Serializable, so a teacher can be written out whole. No serialVersionUID
     * is declared, so the runtime computes one from the class shape, and adding or removing fields
     * stops earlier serialized forms from reading back.
     */
    public static class TeacherListBean implements Serializable {
        private String id;
        private String teacherName;
        private String teacherJob;
        private String teacherInfo;
        private String teacherAvatarImg;

        public String getId() {
            return id;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherJob() {
            return teacherJob;
        }

        public String getTeacherInfo() {
            return teacherInfo;
        }

        public String getTeacherAvatarImg() {
            return teacherAvatarImg;
        }
    }

    /**
     * Because score is "" when unrated, check for the empty string before parsing:
     * Integer.parseInt("4") gives 4, but Integer.parseInt("") throws NumberFormatException.
     */
    public static class ReviewListBean {
        private String id;
        private String reviewName;
        private String reviewContent;
        private String reviewAvatarImg;
        /** Epoch milliseconds as digits. */
        private String createTime;
        /** Integer string, "" when unrated. */
        private String score;
        private String replyContent;
        private List<ImgUrlListBean> imgUrlList;

        public String getId() {
            return id;
        }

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

        /**
         * A review picture, nested inside ReviewListBean and distinct from
         * ShopComment.ImgUrlListBean even though both hold one pathName.
         */
        public static class ImgUrlListBean {
            private String pathName;

            public String getPathName() {
                return pathName;
            }
        }
    }
}
