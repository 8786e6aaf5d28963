package rt.sngschool.bean.banji;

/**
 * A comment just saved (api/comment/save).
 */
public class BJQCommentBean {
    private String avatarImg;
    /** Epoch milliseconds. */
    private long createTime;
    private String commentText;
    /** Display name of the author. */
    private String createUser;

    public String getAvatarImg() {
        return avatarImg;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getCreateUser() {
        return createUser;
    }
}
