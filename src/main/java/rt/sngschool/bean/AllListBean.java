package rt.sngschool.bean;

import java.util.List;

/**
 * One page of school news or notices (api/schoolNews/page, api/schoolNews/noticPage).
 */
public class AllListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /** "1" showcase, "2" news; notices use their own codes (e.g. "3", "9", "12"). */
        private String newsStyleType;
        private String title;
        /** Epoch milliseconds as digits. */
        private String createTime;
        private String createUserName;
        private String newsStyleTypeStr;
        /** Relative image path, "" when the item has no title image. */
        private String titleImgUrl;
        private boolean markRead;
        /** "1" when the notice asks for a signature. */
        private String primaryStatus;
        private int goodCount;
        private int commentCount;

        public String getId() {
            return id;
        }

        public String getNewsStyleType() {
            return newsStyleType;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getNewsStyleTypeStr() {
            return newsStyleTypeStr;
        }

        public String getTitleImgUrl() {
            return titleImgUrl;
        }

        public boolean isMarkRead() {
            return markRead;
        }

        public String getPrimaryStatus() {
            return primaryStatus;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public int getCommentCount() {
            return commentCount;
        }
    }
}
