package rt.sngschool.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Nicknames and avatars of IM users, keyed by IM user name (loginName, or loginName + studentId
 * for a parent). The IM side knows only user names; screens that learn a user's profile (login,
 * member lists, received messages) save it here, and chat screens and lists read it back.
 * Kept in memory, like the IM conversations it labels.
 */
public class UserCacheManager {
    private static final Map<String, UserCacheInfo> cache = new HashMap<>();

    /** Stores (or replaces) the profile of an IM user. */
    public static synchronized void save(String userId, String nickName, String avatarUrl) {
        if (userId != null) {
            cache.put(userId, new UserCacheInfo(nickName, avatarUrl));
        }
    }

    /** The saved profile, or null if none was saved. */
    public static synchronized UserCacheInfo get(String userId) {
        return userId == null ? null : cache.get(userId);
    }
}
