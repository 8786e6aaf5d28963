/*
 * Holds the teacher account returned after a school switch. Every value, the flags included, is
 * text with a getter and no setter, so an unset field reads as null.
 */
package rt.sngschool.bean.wode;

/**
 * The teacher account after switching school (api/userCenter/switchSchool).
 */
public class switchSchoolTBean {
    private String id;
    /**
     * Kept apart from id and userName; nothing here derives one from another.
     */
    private String loginName;
    private String userName;
    private String nickName;
    private String mobile;
    private String imageService;
    private String schoolName;
    private String cerCode;
    private String avatarImg;
    /** New token, without the "Bearer " prefix. */
    private String token;
    /**
     * The flag is text, so callers compare strings rather than booleans, and an absent flag reads
     * as null.
     */
    private String isHeadTeacher;
    /** "0" when the profile still has to be completed. */
    private String isFull;

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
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

    public String getImageService() {
        return imageService;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getCerCode() {
        return cerCode;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public String getToken() {
        return token;
    }

    public String getIsHeadTeacher() {
        return isHeadTeacher;
    }

    public String getIsFull() {
        return isFull;
    }
}
