/*
 * Stand-in for the facebook module bundled with Umeng share (com.umeng.facebook.FacebookSdk),
 * not served by any registry. Nothing initializes the SDK in this app, so the application
 * context is taken from the running process.
 */
package com.umeng.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /** The application context of the current process, or null if none is running. */
    public static Context getApplicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? null : ((Context) app).getApplicationContext();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
