/*
 * Stand-in for JPush (cn.jpush.android.api.JPushInterface), not served by any registry (the
 * served io.github.jpush artifact is the server-side REST SDK). There is no push connection in
 * this build: stopping push has nothing to stop and there is no alias to delete.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void stopPush(Context context) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
