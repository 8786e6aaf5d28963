package rt.sngschool.jpush;

/**
 * The JSON "extra" of a JPush notification, read when the user opens it.
 */
public class ExtraBean {
    /** "teacherClock", "studentAttendance", "rfidClock", "audit", else a document. */
    private String type;
    private String classId;
    private String attendanceTimeType;
    private String checkDate;
    private String studentId;
    private String id;
    /** Page of the document. */
    private String url;

    public String getType() {
        return type;
    }

    public String getClassId() {
        return classId;
    }

    public String getAttendanceTimeType() {
        return attendanceTimeType;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
