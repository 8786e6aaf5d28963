/*
 * Carries one coupon's title image, goods name, expiry and address; with no setters or
 * constructor, its fields get values only through reflective deserialization and stay null when
 * absent.
 */
package rt.sngschool.bean.huodong;

/**
 * A coupon to claim (api/ticketInfo/getTicketInfo).
 */
public class CouponInfoBean {
    private String titleImg;
    private String goodName;
    /** Expiry, epoch milliseconds as digits. */
    private String expirationDay;
    private String address;

    public String getTitleImg() {
        return titleImg;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getExpirationDay() {
        return expirationDay;
    }

    public String getAddress() {
        return address;
    }
}
