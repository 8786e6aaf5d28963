package rt.sngschool.bean.fabu;

/**
 * Answer of api/schoolNews/saveNotice.
 */
public class SendTongZhiBean {
    /** Points the publisher earned, shown after sending. */
    private String receiveBonusPoint;

    public String getReceiveBonusPoint() {
        return receiveBonusPoint;
    }
}
