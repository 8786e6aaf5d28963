/*
 * Holds one page of the user's own posts as a list of DataBean rows; every server field has only a
 * getter, and visble alone has a setter because the list screen, not the server, decides it.
 */
package rt.sngschool.bean.banji;

import java.util.List;

/**
 * One page of a user's own circle posts (api/communityPost/myPostPage).
 */
public class DongTaiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** "" for a normal post. */
        private String shareLink;
        private String linkImg;
        private String linkTitle;
        private String content;
        /** Epoch milliseconds. */
        private long createTime;
        private String communityName;
        /**
         * Has no initializer, so it stays null when the parsed answer lacks it; check before
         * iterating.
         */
        private List<AttachsBean> attachs;
        /** Client side: whether the row shows its date header. */
        private boolean visble;

        public String getShareLink() {
            return shareLink;
        }

        public String getLinkImg() {
            return linkImg;
        }

        public String getLinkTitle() {
            return linkTitle;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCommunityName() {
            return communityName;
        }

        public List<AttachsBean> getAttachs() {
            return attachs;
        }

        public boolean isVisble() {
            return visble;
        }

        /**
         * A boolean defaults to false, so a row shows no date header until this is called with
         * true.
         */
        public void setVisble(boolean visble) {
            this.visble = visble;
        }

        /**
         * A type of its own, distinct from BanJiQuanHomeBean's AttachsBean, though both hold one
         * pathName.
         */
        public static class AttachsBean {
            private String pathName;

            public String getPathName() {
                return pathName;
            }
        }
    }
}
