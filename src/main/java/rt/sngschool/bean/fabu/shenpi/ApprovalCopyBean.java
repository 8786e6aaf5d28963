/*
 * Holds the approval chain preset for one publication type: isValid says whether approval applies,
 * approvalUserList names the approvers and copyUserList the users copied. The outer class is not
 * Serializable, only its two row types, so rows can be passed on alone while the bean as a whole
 * cannot.
 */
package rt.sngschool.bean.fabu.shenpi;

import java.io.Serializable;
import java.util.List;

/**
 * Approvers and copy-to users preset for a publication type (api/approval/getApprovalCopy).
 */
public class ApprovalCopyBean {
    /** "true" when the publication needs approval. */
    private String isValid;
    private List<ApprovalUserListBean> approvalUserList;
    private List<CopyUserListBean> copyUserList;

    /**
     * Returns the raw String, not a boolean; "true".equals(isIsValid()) also treats null as false.
     */
    public String isIsValid() {
        return isValid;
    }

    public List<ApprovalUserListBean> getApprovalUserList() {
        return approvalUserList;
    }

    public List<CopyUserListBean> getCopyUserList() {
        return copyUserList;
    }

    public static class ApprovalUserListBean implements Serializable {
        private String userId;
        private String teacherName;
        private String avatarImg;
        /** Non-empty when the approver is fixed and cannot be removed. */
        private String flag;

        public String getUserId() {
            return userId;
        }

        /**
         * Approver rows have setters so a picked teacher can become a row; flag has none, so such
         * a row keeps flag null and counts as removable.
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getAvatarImg() {
            return avatarImg;
        }

        public void setAvatarImg(String avatarImg) {
            this.avatarImg = avatarImg;
        }

        public String isFlag() {
            return flag;
        }
    }

    public static class CopyUserListBean implements Serializable {
        private String userId;
        private String teacherName;

        public String getUserId() {
            return userId;
        }

        public String getTeacherName() {
            return teacherName;
        }
    }
}
