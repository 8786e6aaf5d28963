/*
 * Stand-in for com.hyphenate.easeui.EaseUI from the old support-library EaseUI (not served by any
 * registry; ease-im-kit is androidx). Only the members the app calls: the notifier, the avatar
 * options and the user profile provider that EaseUserUtils asks for nicknames and avatars.
 */
package com.hyphenate.easeui;

import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();

    private final EaseNotifier notifier = new EaseNotifier();
    private volatile EaseUserProfileProvider userProvider;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return instance;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    /** The app sets no avatar options, so avatars keep the shape their layout gives them. */
    public EaseAvatarOptions getAvatarOptions() {
        return null;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    /** Supplies nickname and avatar of an IM user. */
    public interface EaseUserProfileProvider {
        /** The user's profile, or null if nothing is known about them. */
        EaseUser getUser(String username);
    }
}
