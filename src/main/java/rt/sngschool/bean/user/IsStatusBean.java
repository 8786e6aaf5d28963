package rt.sngschool.bean.user;

/**
 * Whether a phone number may log in (api/isStatus).
 */
public class IsStatusBean {
    /** "1" activated, "2" not activated yet, "0" not added by the school. */
    private String islogin;
    private String userType;

    public String getIslogin() {
        return islogin;
    }

    public String getUserType() {
        return userType;
    }
}
