/*
 * Holds one list page of coupons: the outer object only wraps the rows, and each row's values are
 * returned exactly as stored, with no parsing or checking.
 */
package rt.sngschool.bean.wode;

import java.util.List;

/**
 * One page of the user's coupons (api/ticketInfo/selectMyTicket, selectTicketUnUsed, selectTicketByReview).
 */
public class OrderAllBean {
    /**
     * Null when unset, so callers check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One coupon row; every value, counts and dates included, is kept as text.
     */
    public static class DataBean {
        /** Id of the received ticket (ticketUseId of MyOrderDetailActivity). */
        private String id;
        private String goodImg;
        private String goodName;
        /** "0".."3", else reviewed. */
        private String useStatus;
        private String useNumber;
        private String createTime;
        private String expirationDay;

        public String getId() {
            return id;
        }

        public String getGoodImg() {
            return goodImg;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getUseStatus() {
            return useStatus;
        }

        public String getUseNumber() {
            return useNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExpirationDay() {
            return expirationDay;
        }
    }
}
