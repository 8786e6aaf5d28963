package rt.sngschool.bean.wode;

/**
 * A student of a confirmed roll call (api/studentClock/classStudentClockInfo).
 */
public class ConfirmedCheckBean {
    private String studentImg;
    private String studentName;

    public String getStudentImg() {
        return studentImg;
    }

    public String getStudentName() {
        return studentName;
    }
}
