/*
 * Holds one page of approvals as rows, each carrying what a list item shows, its audit state as a
 * code, and the id that opens its detail.
 */
package rt.sngschool.bean.fabu;

import java.util.List;

/**
 * One page of approvals (api/approval/list).
 */
public class ShenPiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** Record id, opened with DaiShenDetailActivity ("shenpiId"). */
        private String id;
        private String createUserName;
        /**
         * A String, unlike the long epoch millisecond times of the circle beans, so their date
         * formatting cannot take it as it is.
         */
        private String createTime;
        private String createUserImg;
        private String newsStyleTypeStr;
        private String title;
        private String titleImgUrl;
        /** "1" pending, "2" approved, "3" rejected, "4" recalled. */
        private String auditStatus;

        public String getId() {
            return id;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserImg() {
            return createUserImg;
        }

        public String getNewsStyleTypeStr() {
            return newsStyleTypeStr;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleImgUrl() {
            return titleImgUrl;
        }

        /**
         * Compare with equals against the codes on the field; null or any code beyond "1".."4"
         * matches none.
         */
        public String getAuditStatus() {
            return auditStatus;
        }
    }
}
