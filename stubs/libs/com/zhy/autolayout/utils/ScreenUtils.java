/*
 * Stand-in for AutoLayout (com.zhy.autolayout.utils.ScreenUtils), not served by any registry.
 */
package com.zhy.autolayout.utils;

import android.content.Context;

public class ScreenUtils {

    /** Height of the system status bar in px, 0 if the platform does not define it. */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
