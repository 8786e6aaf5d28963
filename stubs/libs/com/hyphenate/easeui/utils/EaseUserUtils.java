/*
 * Stand-in for com.hyphenate.easeui.utils.EaseUserUtils from the old support-library EaseUI (not
 * served by any registry). Looks users up through the profile provider the app registers with
 * EaseUI (rt.sngschool.hyphenate.DemoHelper, backed by the app's user cache).
 */
package com.hyphenate.easeui.utils;

import android.widget.TextView;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    /** The user's profile; a bare one (no nickname, no avatar) when the provider knows nothing. */
    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider != null ? provider.getUser(username) : null;
        return user != null ? user : new EaseUser(username);
    }

    /** Shows the user's nickname, or the user name when none is known. */
    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            textView.setText(getUserInfo(username).getNickname());
        }
    }
}
