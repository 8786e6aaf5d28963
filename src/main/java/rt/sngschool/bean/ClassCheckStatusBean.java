package rt.sngschool.bean;

/**
 * Roll-call state of one class period (api/attendance/getClassCheckStatus).
 */
public class ClassCheckStatusBean {
    /** Whether the roll call of this period has been taken. */
    private boolean isCheck;
    private String classId;
    private String checkDate;
    private String attendanceTimeType;
    private String fullClassName;
    private String gradeName;

    public boolean isIsCheck() {
        return isCheck;
    }

    public String getClassId() {
        return classId;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getAttendanceTimeType() {
        return attendanceTimeType;
    }

    public String getFullClassName() {
        return fullClassName;
    }

    public String getGradeName() {
        return gradeName;
    }
}
