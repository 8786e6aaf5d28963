package rt.sngschool.bean.banji;

/**
 * A member of a class circle (api/community/contactList); also sent back as JSON in userList.
 */
public class ContactListBean {
    /** Numeric user id. */
    private String id;
    private String loginName;
    private String nickName;
    private String avatarImg;

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarImg() {
        return avatarImg;
    }
}
