/*
 * Holds two lists of class attendance summaries, each element an AttendanceCheckListBean that
 * carries per-class, per-date counts as strings. Both outer lists use the same element type, so
 * code reading either list gets the same getters. A second nested type,
 * AttendanceScheduleListBean, repeats the same seventeen fields with the same accessors. Nothing
 * here parses, totals or checks values, and each getter returns what was set, or null.
 */
package rt.sngschool.bean.wode;

import java.util.List;

public class TeacherAttenClassBean {

    /**
     * Null until setAttendanceCheckList runs; no empty list is created by default.
     */
    private List<AttendanceCheckListBean> attendanceCheckList;
    /**
     * Typed with AttendanceCheckListBean elements, the same as attendanceCheckList, not with the
     * nested AttendanceScheduleListBean.
     */
    private List<AttendanceCheckListBean> attendanceScheduleList;

    /**
     * Returns the stored list reference, so changes made through it alter this bean's data.
     */
    public List<AttendanceCheckListBean> getAttendanceCheckList() {
        return attendanceCheckList;
    }

    public void setAttendanceCheckList(List<AttendanceCheckListBean> attendanceCheckList) {
        this.attendanceCheckList = attendanceCheckList;
    }

    /**
     * Like the other list getter, returns the held list, or null if none was set.
     */
    public List<AttendanceCheckListBean> getAttendanceScheduleList() {
        return attendanceScheduleList;
    }

    public void setAttendanceScheduleList(List<AttendanceCheckListBean> attendanceScheduleList) {
        this.attendanceScheduleList = attendanceScheduleList;
    }

    /**
     * One class's attendance summary for one date; being static, it can be created without an
     * outer TeacherAttenClassBean instance.
     */
    public static class AttendanceCheckListBean {

        private String id;   //考勤统计id
        /**
         * classId, gradeName and fullClassName are independent strings; fullClassName is not built
         * from the other two here.
         */
        private String classId;
        private String gradeName;
        private String fullClassName;
        private String checkDate;//考勤日期(不含时分秒)
        private String checkDateName;//周二
        /**
         * The time type is kept as an opaque string; this class defines no values for it.
         */
        private String attendanceTimeType;
        private String isCheck; //是否已经考勤过
        private String classTotal; //总人数
        private String normalTotal; //出勤数
        private String delayTotal; //迟到数
        private String leaveTotal; //缺勤数
        private String askTotal; //请假数
        private String truancyTotal; //旷课数
        /**
         * createTime is kept beside checkTime; the two are never compared or copied here.
         */
        private String schoolId;
        private String createTime;
        /**
         * checkDate and checkTime are set independently, so one can be filled while the other is
         * null.
         */
        private String checkTime;  //考勤日期(时分秒)

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getFullClassName() {
            return fullClassName;
        }

        public void setFullClassName(String fullClassName) {
            this.fullClassName = fullClassName;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        /**
         * Returns the day label exactly as stored; it is not derived from checkDate.
         */
        public String getCheckDateName() {
            return checkDateName;
        }

        public void setCheckDateName(String checkDateName) {
            this.checkDateName = checkDateName;
        }

        public String getAttendanceTimeType() {
            return attendanceTimeType;
        }

        public void setAttendanceTimeType(String attendanceTimeType) {
            this.attendanceTimeType = attendanceTimeType;
        }

        /**
         * Returns a String despite the is prefix, so test it with equals against the expected code
         * rather than treating it as a boolean.
         */
        public String isIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }

        /**
         * All counts are strings, so parse them before doing arithmetic: "36" + "2" gives "362",
         * while Integer.parseInt("36") + 2 gives 38.
         */
        public String getClassTotal() {
            return classTotal;
        }

        public void setClassTotal(String classTotal) {
            this.classTotal = classTotal;
        }

        /**
         * Nothing here makes the five status counts add up to classTotal; each one is stored as
         * given.
         */
        public String getNormalTotal() {
            return normalTotal;
        }

        public void setNormalTotal(String normalTotal) {
            this.normalTotal = normalTotal;
        }

        public String getDelayTotal() {
            return delayTotal;
        }

        public void setDelayTotal(String delayTotal) {
            this.delayTotal = delayTotal;
        }

        public String getLeaveTotal() {
            return leaveTotal;
        }

        public void setLeaveTotal(String leaveTotal) {
            this.leaveTotal = leaveTotal;
        }

        public String getAskTotal() {
            return askTotal;
        }

        public void setAskTotal(String askTotal) {
            this.askTotal = askTotal;
        }

        public String getTruancyTotal() {
            return truancyTotal;
        }

        public void setTruancyTotal(String truancyTotal) {
            this.truancyTotal = truancyTotal;
        }

        /**
         * schoolId is stored on each summary row, not taken from the outer bean.
         */
        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }
    }

    /**
     * Mirrors AttendanceCheckListBean field for field, but it is a distinct type, so an instance
     * of one cannot be assigned to the other.
     */
    public static class AttendanceScheduleListBean {

        private String id;   //考勤统计id
        private String classId;
        private String gradeName;
        private String fullClassName;
        private String checkDate;
        private String checkDateName;
        private String attendanceTimeType;
        /**
         * The value is still a plain string with no check, whatever its comment says it marks.
         */
        private String isCheck;  //判断是否请假
        private String classTotal;  //总人数
        private String normalTotal;  //出勤数
        private String delayTotal;  //迟到数
        private String leaveTotal;  //缺勤数
        private String askTotal;    //请假数
        private String truancyTotal;  //旷课数
        private String schoolId;
        private String createTime;
        private String checkTime;

        /**
         * The id of each schedule row is independent of classId; no setter touches another field.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getFullClassName() {
            return fullClassName;
        }

        public void setFullClassName(String fullClassName) {
            this.fullClassName = fullClassName;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public String getCheckDateName() {
            return checkDateName;
        }

        public void setCheckDateName(String checkDateName) {
            this.checkDateName = checkDateName;
        }

        public String getAttendanceTimeType() {
            return attendanceTimeType;
        }

        public void setAttendanceTimeType(String attendanceTimeType) {
            this.attendanceTimeType = attendanceTimeType;
        }

        /**
         * Returns the raw string or null; put the expected code first in equals so that a null
         * value yields false instead of throwing.
         */
        public String isIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }

        /**
         * As in the other class, the counts stay strings; Integer.parseInt throws
         * NumberFormatException on null or empty values.
         */
        public String getClassTotal() {
            return classTotal;
        }

        public void setClassTotal(String classTotal) {
            this.classTotal = classTotal;
        }

        public String getNormalTotal() {
            return normalTotal;
        }

        public void setNormalTotal(String normalTotal) {
            this.normalTotal = normalTotal;
        }

        public String getDelayTotal() {
            return delayTotal;
        }

        public void setDelayTotal(String delayTotal) {
            this.delayTotal = delayTotal;
        }

        public String getLeaveTotal() {
            return leaveTotal;
        }

        public void setLeaveTotal(String leaveTotal) {
            this.leaveTotal = leaveTotal;
        }

        public String getAskTotal() {
            return askTotal;
        }

        public void setAskTotal(String askTotal) {
            this.askTotal = askTotal;
        }

        public String getTruancyTotal() {
            return truancyTotal;
        }

        public void setTruancyTotal(String truancyTotal) {
            this.truancyTotal = truancyTotal;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Stored and returned unparsed; no format is enforced.
         */
        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }
    }
}
