/*
 * Holds the parent account returned after a school switch: the account fields at the top level and
 * the linked student in a nested StudentBean. Every value is text returned by a getter with no
 * setter, so an unset field, the nested student included, reads as null.
 */
package rt.sngschool.bean.wode;

/**
 * The parent account after switching school (api/userCenter/switchSchool).
 */
public class switchSchoolBean {
    private String id;
    private String userName;
    private String nickName;
    private String mobile;
    /** New token, without the "Bearer " prefix. */
    private String token;
    private String avatarImg;
    private String loginName;
    private String imageService;
    private String userType;
    /**
     * Kept apart from the nested student; nothing here keeps the two in step, so either may be set
     * while the other is null.
     */
    private String studentId;
    /**
     * Null when no student object came with the account; check it before reading its fields.
     */
    private StudentBean student;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getImageService() {
        return imageService;
    }

    public String getUserType() {
        return userType;
    }

    public String getStudentId() {
        return studentId;
    }

    public StudentBean getStudent() {
        return student;
    }

    /**
     * The student the parent account is linked to, with its class, school and parent ids as text.
     */
    public static class StudentBean {
        private String communityId;
        private String classId;
        /**
         * Three name fields sit side by side, and none is derived from another, so each may be
         * empty on its own.
         */
        private String studentName;
        private String studentNameEn;
        private String studentNameCn;
        private String gradeName;
        private String className;
        private String parentId;
        private String studentImg;
        private String schoolName;
        private String schoolId;
        private String idCard;

        public String getCommunityId() {
            return communityId;
        }

        public String getClassId() {
            return classId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getStudentNameEn() {
            return studentNameEn;
        }

        public String getStudentNameCn() {
            return studentNameCn;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getClassName() {
            return className;
        }

        public String getParentId() {
            return parentId;
        }

        public String getStudentImg() {
            return studentImg;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getIdCard() {
            return idCard;
        }
    }
}
