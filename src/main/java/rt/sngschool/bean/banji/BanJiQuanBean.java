package rt.sngschool.bean.banji;

/**
 * A class whose circle a teacher can add or remove (api/community/list).
 */
public class BanJiQuanBean {
    private String classId;
    private String gradeName;
    private String className;
    /** Whether the class circle already exists. */
    private boolean join;

    public String getClassId() {
        return classId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassName() {
        return className;
    }

    public boolean isJoin() {
        return join;
    }
}
