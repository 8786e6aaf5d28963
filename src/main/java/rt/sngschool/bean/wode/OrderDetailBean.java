/*
 * Flat holder of one coupon's details: the good and store it belongs to, its use state, its review
 * link and its ticket link. Every value is text returned unchanged by a getter with no setter, so
 * an unset field reads as null.
 */
package rt.sngschool.bean.wode;

/**
 * A coupon of the user (api/ticketInfo/selectTicketDetail).
 */
public class OrderDetailBean {
    private String address;
    private String expirationDay;
    private String createTime;
    private String goodName;
    /** "0".."4". */
    private String useStatus;
    private String score;
    /**
     * goodId, expTicketId and storeId are separate keys kept as text; none is checked here, so any
     * may be null or empty.
     */
    private String goodId;
    private String expTicketId;
    private String storeId;
    private String goodImg;
    private String useNumber;
    private String orderSn;
    /**
     * Kept apart from score; nothing here ties the two together.
     */
    private String reviewId;
    private String ticketUrl;

    public String getAddress() {
        return address;
    }

    public String getExpirationDay() {
        return expirationDay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public String getScore() {
        return score;
    }

    public String getGoodId() {
        return goodId;
    }

    public String getExpTicketId() {
        return expTicketId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public String getUseNumber() {
        return useNumber;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getReviewId() {
        return reviewId;
    }

    public String getTicketUrl() {
        return ticketUrl;
    }
}
