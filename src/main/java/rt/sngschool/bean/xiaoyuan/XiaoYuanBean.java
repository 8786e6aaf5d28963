/*
 * Holds one page of the teacher's publications: the rows plus the paging numbers. The three counts
 * are ints, so a missing number reads as 0, not null.
 */
package rt.sngschool.bean.xiaoyuan;

import java.util.List;

/**
 * One page of publications of the teacher (api/userPublish/publishList, draft lists).
 */
public class XiaoYuanBean {
    /**
     * Null when unset, so callers check before iterating.
     */
    private List<DataBean> data;
    private int pageNo;
    private int pageSize;
    /**
     * Compared with pageNo and pageSize, this tells whether more pages remain; e.g. page 2 of size
     * 10 with a total of 25 still leaves a third page.
     */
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

    /**
     * One publication; only createTime is a number, and every other value is text.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String createUserName;
        /** Epoch milliseconds. */
        private long createTime;
        /** "" when there is no title image. */
        private String titleImgUrl;
        /**
         * Both the display text and the raw style type are kept; nothing here links one to the
         * other.
         */
        private String newsStyleTypeStr;
        private String newsStyleType;
        /** "1" pending, "2" approved, "3" rejected, "4" recalled. */
        private String auditStatus;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getTitleImgUrl() {
            return titleImgUrl;
        }

        public String getNewsStyleTypeStr() {
            return newsStyleTypeStr;
        }

        public String getNewsStyleType() {
            return newsStyleType;
        }

        public String getAuditStatus() {
            return auditStatus;
        }
    }
}
