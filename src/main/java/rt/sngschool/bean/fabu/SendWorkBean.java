package rt.sngschool.bean.fabu;

/**
 * Answer of api/homework/save.
 */
public class SendWorkBean {
    /** Points the publisher earned, shown after sending. */
    private String receiveBonusPoint;

    public String getReceiveBonusPoint() {
        return receiveBonusPoint;
    }
}
