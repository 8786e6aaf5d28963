package rt.sngschool.bean.banji;

import java.util.List;

/**
 * One page of class-circle posts (api/communityPost/page); DataBean alone is one post (api/communityPost/info).
 */
public class BanJiQuanHomeBean {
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
        private String id;
        private String createUserId;
        private String createUserName;
        private String loginName;
        /** "1" when the author is a teacher. */
        private String userType;
        private String avatarImg;
        private String content;
        /** Epoch milliseconds. */
        private long createTime;
        /** "" for a normal post, else the link the post shares. */
        private String shareLink;
        private String linkTitle;
        private String linkImg;
        /** Cover image of a small video. */
        private String qiniuImg;
        /** URL of a small video. */
        private String qiniuUrl;
        /** Whether the current user likes the post. */
        private boolean boMarkGood;
        /** Unread messages of the circle; carried by the first post of page 1. */
        private int noReadCount;
        /** Images of the post; Gson fills an ArrayList, which the image click handlers rely on. */
        private List<AttachsBean> attachs;
        private List<CommentsBean> comments;
        private List<MarkgoodsBean> markgoods;

        public String getId() {
            return id;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getUserType() {
            return userType;
        }

        public String getAvatarImg() {
            return avatarImg;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getLinkTitle() {
            return linkTitle;
        }

        public String getLinkImg() {
            return linkImg;
        }

        public String getQiniuImg() {
            return qiniuImg;
        }

        public String getQiniuUrl() {
            return qiniuUrl;
        }

        public boolean isBoMarkGood() {
            return boMarkGood;
        }

        public void setBoMarkGood(boolean boMarkGood) {
            this.boMarkGood = boMarkGood;
        }

        public int getNoReadCount() {
            return noReadCount;
        }

        public void setNoReadCount(int noReadCount) {
            this.noReadCount = noReadCount;
        }

        public List<AttachsBean> getAttachs() {
            return attachs;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public List<MarkgoodsBean> getMarkgoods() {
            return markgoods;
        }

        public void setMarkgoods(List<MarkgoodsBean> markgoods) {
            this.markgoods = markgoods;
        }

        public static class AttachsBean {
            /** Image path relative to Constant.IMG_BASE_URL. */
            private String pathName;

            public String getPathName() {
                return pathName;
            }
        }

        public static class CommentsBean {
            private String id;
            /** Id of the author. */
            private String userId;
            /** Display name of the author. */
            private String createUser;
            private String commentText;

            public String getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public String getCreateUser() {
                return createUser;
            }

            public String getCommentText() {
                return commentText;
            }
        }

        public static class MarkgoodsBean {
            private String nickName;
            private String loginName;

            public MarkgoodsBean(String nickName, String loginName) {
                this.nickName = nickName;
                this.loginName = loginName;
            }

            public String getNickName() {
                return nickName;
            }

            public String getLoginName() {
                return loginName;
            }
        }
    }
}
