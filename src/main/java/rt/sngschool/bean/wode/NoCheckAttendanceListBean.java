package rt.sngschool.bean.wode;

/**
 * A student of a roll call not yet confirmed (api/attendance/studentDetailsList), read by
 * ui.wode.UnConfirmCheckActivity.
 */
public class NoCheckAttendanceListBean {
    /** Id of the student's attendance log of this period; sent back to api/attendance/updateBatch. */
    private String id;
    private String studentName;
    private String studentImg;
    /** "0" normal, "1" leave, "2" late, "3" early leave, "4" absent (as in StudentDayClockBean). */
    private String checkStatus;

    public String getId() {
        return id;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentImg() {
        return studentImg;
    }

    public String getCheckStatus() {
        return checkStatus;
    }
}
