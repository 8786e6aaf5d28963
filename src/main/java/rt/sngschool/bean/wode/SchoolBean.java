package rt.sngschool.bean.wode;

/**
 * A school of the user (api/userCenter/schoolList, and in the login answers).
 */
public class SchoolBean {
    private String schoolId;
    private String schoolName;

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
