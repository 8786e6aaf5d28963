/*
 * Stand-in for com.hyphenate.easeui.utils.EaseSharedUtils, a do-not-disturb helper that the app
 * copied into the old EaseUI package (not served by any registry). One flag per user and
 * conversation, in the "cache" preferences under "<user>_<conversation id>".
 *
 * The app reads the flag as "muted": the conversation list shows the do-not-disturb icon and a
 * bracketed count instead of the red badge when it is true. So a conversation nobody has set is
 * not muted (false).
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class EaseSharedUtils {
    private static final String PREFS_NAME = "cache";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isEnableMsgRing(Context context, String user, String conversationId) {
        return prefs(context).getBoolean(user + "_" + conversationId, false);
    }

    public static void setEnableMsgRing(Context context, String user, String conversationId, boolean enable) {
        prefs(context).edit().putBoolean(user + "_" + conversationId, enable).apply();
    }
}
