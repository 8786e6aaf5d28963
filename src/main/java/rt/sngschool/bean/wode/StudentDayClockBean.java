/*
 * Wraps the attendance logs of one student on one day; each log row covers one period and carries
 * its check times, status code and remark as text.
 */
package rt.sngschool.bean.wode;

import java.util.List;

/**
 * Attendance of a student on one day (api/studentClock/studentClockInfo).
 */
public class StudentDayClockBean {
    /**
     * Null when unset, so callers check before iterating.
     */
    private List<StudentAttendanceLogListBean> studentAttendanceLogList;

    public List<StudentAttendanceLogListBean> getStudentAttendanceLogList() {
        return studentAttendanceLogList;
    }

    public static class StudentAttendanceLogListBean {
        private String attendanceTimeType;
        /**
         * Check-in and check-out times are text; nothing here parses them.
         */
        private String checkinTime;
        private String checkoutTime;
        /** "0".."4". */
        private String checkStatus;
        private String remark;

        public String getAttendanceTimeType() {
            return attendanceTimeType;
        }

        public String getCheckinTime() {
            return checkinTime;
        }

        public String getCheckoutTime() {
            return checkoutTime;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getRemark() {
            return remark;
        }
    }
}
