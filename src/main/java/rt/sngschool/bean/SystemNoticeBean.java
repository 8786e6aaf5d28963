/*
 * Read-only response holder: the fields are filled by deserialization and exposed only through
 * getters. data stays null when the response lacks it.
 */
package rt.sngschool.bean;

import java.util.List;

/**
 * One page of system notices (api/adminNotify/systemInfo).
 */
public class SystemNoticeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /** Epoch milliseconds as digits. */
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
