/*
 * Holds the logged-in user's profile for display: avatar, names, job title, sex code, subjects and
 * real name, all as strings.
 */
package rt.sngschool.bean.user;

/**
 * Profile of the logged-in user (api/userCenter/userCenter).
 */
public class UserDataBean {
    /**
     * No setters exist, so the profile shown changes only when a fresh answer is deserialized.
     */
    private String avatarImg;
    private String nickName;
    private String userName;
    private String jobTitle;
    /** "0" male, else female. */
    private String sex;
    private String subjects;
    private String realName;

    public String getAvatarImg() {
        return avatarImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getSex() {
        return sex;
    }

    public String getSubjects() {
        return subjects;
    }

    public String getRealName() {
        return realName;
    }
}
