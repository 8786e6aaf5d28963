/*
 * Stand-in for the private update library (com.ms.android.update.UpdateConstant), not served by
 * any registry.
 */
package com.ms.android.update;

public class UpdateConstant {

    /** Whether BaseActivity.checkUpdate asks the server for a newer version. */
    public static boolean isUpDate = true;
}
