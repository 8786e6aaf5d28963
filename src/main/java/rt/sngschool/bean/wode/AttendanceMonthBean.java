/*
 * Represents one day's attendance entry, with the same eight string fields as AttendanceBean and
 * only getters and setters. Fields whose comments say they are not used are still kept and
 * returned like the rest.
 */
package rt.sngschool.bean.wode;

/**
 * 考勤记录每一天的javabean
 */

public class AttendanceMonthBean {
    /**
     * 主键id   刷卡机的 id
     */
    private String id;

    /**
     * 考勤消息id   刷卡机的记录 id
     */
    private String ecardId;

    /**
     * 学生id   没有用
     */
    private String studentId;

    /**
     * 刷卡机id 手机是910   没有用
     */
    private String rfidMachineId;

    /**
     * 考勤状态   1 正常 2 迟到 3 缺勤 4 请假 5 旷课
     */
    private String clockStatus;

    /**
     * 入库时间  没有用
     */
    private String createTime;

    /**
     * 刷卡时间   当前有用
     */
    private String clockTime;

    /**
     * 学生名字
     */
    private String studentName;

    /**
     * The id and ecardId are separate strings; setting one leaves the other untouched.
     */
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

    public String getRfidMachineId() {
        return rfidMachineId;
    }

    public void setRfidMachineId(String rfidMachineId) {
        this.rfidMachineId = rfidMachineId;
    }

    /**
     * Returns the status as text, for example "2" rather than the int 2; a numeric switch needs
     * Integer.parseInt, which throws on null or empty input.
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
     * Returns the swipe time string exactly as set; no format is enforced here.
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
