package rt.sngschool.bean.banji;

import java.util.List;

/**
 * Comment and like notices of the class circle (api/circleNotifyLog/page).
 */
public class circleNotifyEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** Epoch milliseconds. */
        private long createTime;
        /** "comment" for a comment, else a like. */
        private String msgType;
        /** "1" shows the comment, "0" the post is deleted, else the comment is deleted. */
        private String displayStatus;
        private String commentText;
        private String avatarImg;
        private String nickName;
        /** Id of the post. */
        private String infoId;

        public long getCreateTime() {
            return createTime;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getDisplayStatus() {
            return displayStatus;
        }

        public String getCommentText() {
            return commentText;
        }

        public String getAvatarImg() {
            return avatarImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getInfoId() {
            return infoId;
        }
    }
}
