package rt.sngschool.bean.wode;

import java.util.List;

/**
 * One page of card-clock records of a student (api/rfidMachine/rfidClockPage).
 */
public class AttendanceListBean {
    private List<DataBean> data;
    private int pageNo;
    private int pageSize;
    private int totalCount;

    public List<DataBean> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public static class DataBean {
        /** "1" clocked in, else clocked out. */
        private String clockStatus;
        /** Epoch milliseconds as digits. */
        private String clockTime;
        /** Epoch milliseconds as digits. */
        private String createTime;
        private String schoolName;

        public String getClockStatus() {
            return clockStatus;
        }

        public String getClockTime() {
            return clockTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSchoolName() {
            return schoolName;
        }
    }
}
