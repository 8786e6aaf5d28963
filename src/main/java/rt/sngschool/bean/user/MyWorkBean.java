/*
 * Models one page of a teacher's published or draft homework as a list of DataBean items. DataBean
 * and its CommAttachListBean implement java.io.Serializable, so an item can be written out whole
 * together with its attachments. The outer list wrapper is not serializable.
 */
package rt.sngschool.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * One page of homework published by the teacher (api/userPublish/publishList, draftHomeworkList).
 */
public class MyWorkBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * createTime and finishTime must be turned into numbers with Long.parseLong before a date can
     * be built from them.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String className;
        private String gradeName;
        private String teacherName;
        private String subjectName;
        /** Epoch milliseconds as digits. */
        private String createTime;
        /** Deadline, epoch milliseconds as digits. */
        private String finishTime;
        /**
         * An int count, 0 when the answer leaves it out.
         */
        private int noReadCount;
        private List<CommAttachListBean> commAttachList;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getClassName() {
            return className;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public int getNoReadCount() {
            return noReadCount;
        }

        public List<CommAttachListBean> getCommAttachList() {
            return commAttachList;
        }

        /**
         * Must stay Serializable: Java serialization walks the commAttachList elements, and a
         * single non-serializable element makes writing a DataBean throw NotSerializableException.
         */
        public static class CommAttachListBean implements Serializable {
            private String pathName;

            public String getPathName() {
                return pathName;
            }
        }
    }
}
