/*
 * Holds one page of homework rows, each with its class, subject, teacher, times, unread count and
 * attached files. Unlike the publication page, it carries no paging numbers.
 */
package rt.sngschool.bean.xiaoyuan;

import java.util.List;

/**
 * One page of homework (api/homework/homeworkList).
 */
public class XiaoYuan_WorkBean {
    /**
     * Null when unset, so callers check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /** Deadline, epoch milliseconds as digits, or "". */
        private String finishTime;
        /**
         * Unlike finishTime, nothing here states this value's form; it is kept as text.
         */
        private String createTime;
        private String gradeName;
        private String className;
        private String title;
        private String subjectName;
        private String teacherName;
        /**
         * An int, so a missing count reads as 0 rather than null.
         */
        private int noReadCount;
        /**
         * Attachments of the homework; null when unset, so check before iterating.
         */
        private List<CommAttachListBean> commAttachList;

        public String getId() {
            return id;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getClassName() {
            return className;
        }

        public String getTitle() {
            return title;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getNoReadCount() {
            return noReadCount;
        }

        public List<CommAttachListBean> getCommAttachList() {
            return commAttachList;
        }

        /**
         * One attachment, known here only by its path name.
         */
        public static class CommAttachListBean {
            private String pathName;

            public String getPathName() {
                return pathName;
            }
        }
    }
}
