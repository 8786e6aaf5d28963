package rt.sngschool.hyphenate;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import rt.sngschool.cache.UserCacheInfo;
import rt.sngschool.cache.UserCacheManager;
import rt.sngschool.hyphenate.db.DemoDBManager;
import rt.sngschool.hyphenate.utils.MingPianConstant;
import rt.sngschool.hyphenate.utils.ShareConstant;

/**
 * The app's IM helper: IM logout, the custom message kinds (shared article, contact card), and the
 * user profiles EaseUI shows, which come from UserCacheManager.
 */
public class DemoHelper {
    private static DemoHelper instance;

    private final UserProfileManager userProfileManager = new UserProfileManager();
    /** IM user name of the account being logged in / logged in; null after logout. */
    private volatile String currentUserName;

    private DemoHelper() {
        // EaseUI asks for nicknames and avatars by IM user name; the app keeps them in its cache.
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                UserCacheInfo info = UserCacheManager.get(username);
                if (info == null) {
                    return null;
                }
                EaseUser user = new EaseUser(username);
                user.setNickname(info.getNickName());
                user.setAvatar(info.getAvatarUrl());
                return user;
            }
        });
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /** Set before each IM login with the IM user name that is about to log in. */
    public void setCurrentUserName(String username) {
        currentUserName = username;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /**
     * Logs the IM user out. On success the helper's per-user state is dropped before the callback
     * runs; the callback is called on the main thread.
     *
     * @param unbindDeviceToken whether to unbind the push token (on a real logout, not on a switch
     *                          of child or organisation)
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                currentUserName = null;
                DemoDBManager.getInstance().closeDB();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    /** A shared article (see ShareSelectActivity): a text message with the ShareExtType attribute. */
    public boolean isShareTxtMessage(EMMessage message) {
        return message.getType() == EMMessage.Type.TXT
                && !TextUtils.isEmpty(message.getStringAttribute(ShareConstant.shareExtType, null));
    }

    /** A contact card: a text message with the myExtType attribute. */
    public boolean isMingPianTxtMessage(EMMessage message) {
        return message.getType() == EMMessage.Type.TXT
                && !TextUtils.isEmpty(message.getStringAttribute(MingPianConstant.myExtType, null));
    }

    /**
     * Profile of the logged-in IM user. The login screens save nickname and avatar in
     * UserCacheManager under the IM user name before logging in, and EaseUI reads them from there,
     * so there is nothing further to fetch.
     */
    public static class UserProfileManager {

        public void asyncGetCurrentUserInfo() {
        }
    }
}
