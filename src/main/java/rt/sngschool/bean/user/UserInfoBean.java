/*
 * Holds the account returned by login. isFull appears both on the account, for a teacher, and on
 * each child, and token and imageService keep the forms their comments describe. StudentsBean
 * repeats most of ParentChildBean, but it has no alternate key for the circle id and no checked
 * flag. Every field is read-only and comes from reflective deserialization.
 */
package rt.sngschool.bean.user;

import java.util.List;

import rt.sngschool.bean.wode.SchoolBean;

/**
 * The account after logging in (api/login). A teacher has schoolInfoOutDtos, a parent students.
 */
public class UserInfoBean {
    private String id;
    private String userName;
    private String nickName;
    private String loginName;
    private String mobile;
    private String schoolName;
    private String realName;
    private String avatarImg;
    private String cerCode;
    /**
     * isHeadTeacher and cerCode are strings kept as sent, and no values for them are checked here.
     */
    private String isHeadTeacher;
    /** Image host, "" for Constant.BASE_URL. */
    private String imageService;
    /** "0" when a teacher's profile still has to be completed. */
    private String isFull;
    /** Token, without the "Bearer " prefix. */
    private String token;
    /** 1 teacher, else parent. */
    private int userType;
    /**
     * Filled for a teacher; for a parent, expect null or an empty list and check before indexing,
     * since get(0) on an empty list throws IndexOutOfBoundsException.
     */
    private List<SchoolBean> schoolInfoOutDtos;
    /**
     * Filled for a parent; the same null and empty checks apply.
     */
    private List<StudentsBean> students;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public String getCerCode() {
        return cerCode;
    }

    public String getIsHeadTeacher() {
        return isHeadTeacher;
    }

    public String getImageService() {
        return imageService;
    }

    public String getIsFull() {
        return isFull;
    }

    public String getToken() {
        return token;
    }

    public int getUserType() {
        return userType;
    }

    public List<SchoolBean> getSchoolInfoOutDtos() {
        return schoolInfoOutDtos;
    }

    public List<StudentsBean> getStudents() {
        return students;
    }

    /**
     * A child in the login answer. It is a separate type from ParentChildBean, so a StudentsBean
     * cannot be passed where a ParentChildBean is expected, and its fields must be copied over.
     */
    public static class StudentsBean {
        private String id;
        private String studentId;
        private String communityId;
        private String classId;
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
        /**
         * The child's own isFull, distinct from the account-level isFull above.
         */
        private String isFull;

        public String getId() {
            return id;
        }

        public String getStudentId() {
            return studentId;
        }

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

        public String getIsFull() {
            return isFull;
        }
    }
}
