package rt.sngschool.bean.wode;

/**
 * Activation state of one class of the head teacher (api/userStatus/list), read by
 * ui.wode.activate.ActivateStateActivity.
 */
public class ActivateListBean {
    private String classId;
    private String gradeName;
    private String fullClassName;
    /** Members of the class whose account is activated, as decimal text. */
    private String activateTotal;
    /** All members of the class, as decimal text. */
    private String classTotal;

    public String getClassId() {
        return classId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getFullClassName() {
        return fullClassName;
    }

    public String getActivateTotal() {
        return activateTotal;
    }

    public String getClassTotal() {
        return classTotal;
    }
}
