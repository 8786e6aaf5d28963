/*
 * Holds one swipe-card attendance record as eight string fields: the record, message and student
 * ids, the reader id, the status, the stored and swipe times, and the student name. It has the
 * same fields as AttendanceMonthBean and no logic, and each getter returns what its setter last
 * stored, or null.
 */
package rt.sngschool.bean.wode;

public class AttendanceBean {
    /**
     * 主键id
     */
    private String id;

    /**
     * 考勤消息id
     */
    private String ecardId;

    /**
     * 学生id
     */
    private String studentId;

    /**
     * 刷卡机id 手机是910
     */
    private String rfidMachineId;

    /**
     * 考勤状态
     */
    private String clockStatus;

    /**
     * 入库时间
     */
    private String createTime;

    /**
     * 刷卡时间
     */
    private String clockTime;

    /**
     * 学生名字
     */
    private String studentName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEcardId() {
        return ecardId;
    }

    public void setEcardId(String ecardId) {
        this.ecardId = ecardId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * The reader id is a string, so compare it with equals, not ==.
     */
    public String getRfidMachineId() {
        return rfidMachineId;
    }

    public void setRfidMachineId(String rfidMachineId) {
        this.rfidMachineId = rfidMachineId;
    }

    /**
     * The status is a string code; compare it as text, because no numeric type or check is applied
     * here.
     */
    public String getClockStatus() {
        return clockStatus;
    }

    public void setClockStatus(String clockStatus) {
        this.clockStatus = clockStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The swipe time is stored unparsed, so any date handling must parse it first.
     */
    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
