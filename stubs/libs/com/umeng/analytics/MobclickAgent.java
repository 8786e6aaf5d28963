/*
 * Stand-in for Umeng common 9.5.6 (com.umeng.analytics.MobclickAgent): the served artifact fails
 * bytecode verification on a normal JVM ("Expecting a stackmap frame"). Analytics are not
 * reported anywhere in this build, so the calls do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
