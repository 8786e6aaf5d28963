/*
 * Models the coupon centre answer as a banner list plus one ExperienceTicketBean page of coupons.
 * Its DataBean mirrors CouponSearchBean's, but it names the goods goodId and has no id field, so
 * moving data between the two types needs that field mapped by hand. Fields are read-only and come
 * from reflective deserialization.
 */
package rt.sngschool.bean.huodong;

import java.util.List;

/**
 * Banners and one page of coupons to claim (api/ExperienceTicketLog/getTicket).
 */
public class ShopCouponBean {
    private List<BannerBean> banner;
    private ExperienceTicketBean experienceTicket;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public ExperienceTicketBean getExperienceTicket() {
        return experienceTicket;
    }

    /**
     * Has the same adImg and adLink as the other banner types but is a distinct class.
     */
    public static class BannerBean {
        private String adImg;
        private String adLink;

        public String getAdImg() {
            return adImg;
        }

        public String getAdLink() {
            return adLink;
        }
    }

    /**
     * The paging ints default to 0 when absent, and data is null if its key is missing.
     */
    public static class ExperienceTicketBean {
        private List<DataBean> data;
        private int pageNo;
        private int pageSize;
        private int totalCount;

        public List<DataBean> getData() {
            return data;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public static class DataBean {
            private String expTicketId;
            private String goodId;
            private String goodName;
            private String storeName;
            private String goodImg;
            /**
             * sendCount is a string, so it needs parsing before any arithmetic.
             */
            private String sendCount;
            /** "1" when the user has claimed it. */
            private String giveStatus;

            public String getExpTicketId() {
                return expTicketId;
            }

            public String getGoodId() {
                return goodId;
            }

            public String getGoodName() {
                return goodName;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getGoodImg() {
                return goodImg;
            }

            public String getSendCount() {
                return sendCount;
            }

            public String getGiveStatus() {
                return giveStatus;
            }
        }
    }
}
