package rt.sngschool.cache;

/**
 * Nickname and avatar of an IM user, as the app last saw them.
 */
public class UserCacheInfo {
    private final String nickName;
    private final String avatarUrl;

    public UserCacheInfo(String nickName, String avatarUrl) {
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
