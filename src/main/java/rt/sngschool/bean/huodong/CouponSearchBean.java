/*
 * Wraps a search result in two levels: the outer object holds one ExperienceTicketBean page, whose
 * data list holds the found coupons with their goods, store, image, count and claim state. Every
 * field is read-only and is filled by reflective deserialization, so a missing key leaves a null
 * reference or an int of 0.
 */
package rt.sngschool.bean.huodong;

import java.util.List;

/**
 * Coupons found by a search (api/ExperienceTicketLog/selectTicket).
 */
public class CouponSearchBean {
    private ExperienceTicketBean experienceTicket;

    public ExperienceTicketBean getExperienceTicket() {
        return experienceTicket;
    }

    /**
     * One page of results; pageNo, pageSize and totalCount are ints, so an absent value reads as 0
     * rather than null.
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
            /** Id of the goods the coupon is for. */
            private String id;
            /**
             * The coupon's own id, kept apart from id, which names the goods.
             */
            private String expTicketId;
            private String goodName;
            private String storeName;
            private String goodImg;
            /**
             * A string, not a number, so it has to be parsed before any arithmetic.
             */
            private String sendCount;
            /** "1" when the user has claimed it. */
            private String giveStatus;

            public String getId() {
                return id;
            }

            public String getExpTicketId() {
                return expTicketId;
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
