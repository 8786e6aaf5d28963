package rt.sngschool.bean.fabu;

/**
 * Answer of api/schoolNews/save.
 */
public class SendNewsBean {
    /** Points the publisher earned, shown after sending. */
    private String receiveBonusPoint;

    public String getReceiveBonusPoint() {
        return receiveBonusPoint;
    }
}
