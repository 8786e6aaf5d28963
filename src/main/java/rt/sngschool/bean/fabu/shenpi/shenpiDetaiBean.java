/*
 * Carries one approval in full: the publication itself, the creator and the approver each as a
 * parallel set of fields, the overall audit state, and four lists of rows for approval steps,
 * copied users, classes and teachers. Every member is read-only after parsing, having getters
 * only. Each nested type implements Serializable too, which Java serialization of this bean
 * requires because its lists hold them.
 */
package rt.sngschool.bean.fabu.shenpi;

import java.io.Serializable;
import java.util.List;

/**
 * An approval with its publication (api/approval/approvalPage).
 */
public class shenpiDetaiBean implements Serializable {
    private String id;
    /**
     * newsStyleType and newsStyleTypeStr are separate fields; nothing here derives one from the
     * other.
     */
    private String newsStyleType;
    private String newsStyleTypeStr;
    private String createUserName;
    /**
     * createTime and auditTime are Strings, while signExp below holds digits meant for
     * Long.parseLong.
     */
    private String createTime;
    private String titleImgUrl;
    /**
     * The approver fields (approver, approvalUserId, approverLoginName, approverUserType) mirror
     * the creator fields below, but there is no approver avatar; avatars of the approval steps
     * live in approvalUsers.
     */
    private String approver;
    private String approvalUserId;
    private String auditTime;
    private String approverLoginName;
    private String createLoginName;
    private String approverUserType;
    private String createUserType;
    /** "1" pending, "2" approved, "3" rejected, "4" recalled. */
    private String auditStatus;
    private String createUserId;
    private String attachUrl;
    private String createUserImg;
    private String title;
    private String content;
    /** Signature deadline, epoch milliseconds as digits. */
    private String signExp;
    private List<ApprovalUsersBean> approvalUsers;
    private List<CopyUsersBean> copyUsers;
    /**
     * None of the four lists has an initializer; any of them stays null when the answer omits it.
     */
    private List<NotifyDetailsBean> notifyDetails;
    private List<TreeDepartmentListBean> treeDepartmentList;

    public String getId() {
        return id;
    }

    public String getNewsStyleType() {
        return newsStyleType;
    }

    public String getNewsStyleTypeStr() {
        return newsStyleTypeStr;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTitleImgUrl() {
        return titleImgUrl;
    }

    public String getApprover() {
        return approver;
    }

    public String getApprovalUserId() {
        return approvalUserId;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getApproverLoginName() {
        return approverLoginName;
    }

    public String getCreateLoginName() {
        return createLoginName;
    }

    public String getApproverUserType() {
        return approverUserType;
    }

    public String getCreateUserType() {
        return createUserType;
    }

    /**
     * Null or a code beyond "1".."4" matches none of the states, so a status switch needs a
     * default branch.
     */
    public String getAuditStatus() {
        return auditStatus;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public String getCreateUserImg() {
        return createUserImg;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Parse with Long.parseLong before comparing with System.currentTimeMillis(); null or ""
     * throws NumberFormatException, so check first.
     */
    public String getSignExp() {
        return signExp;
    }

    /**
     * One row per approval step, each with its own approvalStatus; that field and auditStatus are
     * read separately, and nothing here keeps them in step.
     */
    public List<ApprovalUsersBean> getApprovalUsers() {
        return approvalUsers;
    }

    public List<CopyUsersBean> getCopyUsers() {
        return copyUsers;
    }

    public List<NotifyDetailsBean> getNotifyDetails() {
        return notifyDetails;
    }

    public List<TreeDepartmentListBean> getTreeDepartmentList() {
        return treeDepartmentList;
    }

    public static class ApprovalUsersBean implements Serializable {
        private String approvalUser;
        private String avatarImg;
        private String approvalTime;
        /** "1".."4", as auditStatus. */
        private String approvalStatus;
        private String approvalContent;

        public String getApprovalUser() {
            return approvalUser;
        }

        public String getAvatarImg() {
            return avatarImg;
        }

        public String getApprovalTime() {
            return approvalTime;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public String getApprovalContent() {
            return approvalContent;
        }
    }

    /**
     * Field names differ from ApprovalCopyBean.CopyUserListBean (userId, teacherName), so the same
     * JSON cannot fill both types.
     */
    public static class CopyUsersBean implements Serializable {
        private String id;
        private String loginName;
        private String nickName;

        public String getId() {
            return id;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getNickName() {
            return nickName;
        }
    }

    /**
     * One grade and class pair per row; gradeId and classId sit together, unlike
     * NoticeClassTreeBean's nested grade and class nodes.
     */
    public static class NotifyDetailsBean implements Serializable {
        private String gradeId;
        private String classId;
        private String gradeName;
        private String className;

        public String getGradeId() {
            return gradeId;
        }

        public String getClassId() {
            return classId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getClassName() {
            return className;
        }
    }

    /**
     * A flat row with parentId but no childTreeList, unlike NoticeTeacherTreeBean; grouping these
     * rows needs their parentId values.
     */
    public static class TreeDepartmentListBean implements Serializable {
        private String userId;
        private String parentId;
        private String teacherName;
        private String avatarImg;
        private String loginName;

        public String getUserId() {
            return userId;
        }

        public String getParentId() {
            return parentId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getAvatarImg() {
            return avatarImg;
        }

        public String getLoginName() {
            return loginName;
        }
    }
}
