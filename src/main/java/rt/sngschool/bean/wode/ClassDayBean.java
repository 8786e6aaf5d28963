/*
 * Plain holder of one class's attendance for one period of a day: the period, its clock window,
 * the head counts per outcome and a remark. There are no setters or constructor, and an unset
 * field reads as null.
 */
package rt.sngschool.bean.wode;

/**
 * Attendance of a class for one period of a day (api/studentClock/classClockInfo).
 */
public class ClassDayBean {
    private String attendanceTimeType;
    private String clockInStartTime;
    private String clockOutEndTime;
    /**
     * Totals are text, not numbers: callers parse them before adding up, and a missing total reads
     * as null rather than 0.
     */
    private String classTotal;
    private String normalTotal;
    private String delayTotal;
    private String leaveTotal;
    private String askTotal;
    private String truancyTotal;
    private String remark;

    public String getAttendanceTimeType() {
        return attendanceTimeType;
    }

    public String getClockInStartTime() {
        return clockInStartTime;
    }

    public String getClockOutEndTime() {
        return clockOutEndTime;
    }

    public String getClassTotal() {
        return classTotal;
    }

    public String getNormalTotal() {
        return normalTotal;
    }

    public String getDelayTotal() {
        return delayTotal;
    }

    public String getLeaveTotal() {
        return leaveTotal;
    }

    public String getAskTotal() {
        return askTotal;
    }

    public String getTruancyTotal() {
        return truancyTotal;
    }

    public String getRemark() {
        return remark;
    }
}
