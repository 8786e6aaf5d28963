/*
 * Splits the audience of one homework or notice into readers and non-readers, each list with its
 * own row type; both rows share avatar, name, isSign and primaryStatus, and only readers add
 * participation status and reasons.
 */
package rt.sngschool.bean.fabu;

import java.util.List;

/**
 * Who read a homework or notice (api/homework/homeworkReadLog, api/schoolNews/notifyReadLog).
 */
public class ReadWorkBean {
    /**
     * Neither list has an initializer, so either stays null when the answer omits it.
     */
    private List<ReadUserListBean> readUserList;
    private List<NoReadUserListBean> noReadUserList;

    public List<ReadUserListBean> getReadUserList() {
        return readUserList;
    }

    public List<NoReadUserListBean> getNoReadUserList() {
        return noReadUserList;
    }

    public static class ReadUserListBean {
        private String avatarImg;
        private String nickName;
        private String isSign;
        private String primaryStatus;
        /** "1" does not take part, "2" takes part. */
        private String participateStatus;
        private String reasonsDetail;

        public String getAvatarImg() {
            return avatarImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIsSign() {
            return isSign;
        }

        public String getPrimaryStatus() {
            return primaryStatus;
        }

        /**
         * A value other than "1" or "2", null included, matches neither case named on the field.
         */
        public String getParticipateStatus() {
            return participateStatus;
        }

        public String getReasonsDetail() {
            return reasonsDetail;
        }
    }

    /**
     * A separate type, not a supertype of ReadUserListBean, so a row of one list cannot be put in
     * the other without copying its fields.
     */
    public static class NoReadUserListBean {
        private String avatarImg;
        private String nickName;
        private String isSign;
        private String primaryStatus;

        public String getAvatarImg() {
            return avatarImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIsSign() {
            return isSign;
        }

        public String getPrimaryStatus() {
            return primaryStatus;
        }
    }
}
