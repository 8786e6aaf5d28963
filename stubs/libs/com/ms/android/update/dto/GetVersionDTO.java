/*
 * Stand-in for the private update library (com.ms.android.update.dto.GetVersionDTO), not served
 * by any registry. The data of "api/version/upgrade": the latest version on the server.
 */
package com.ms.android.update.dto;

public class GetVersionDTO {

    /** Compared with the installed app's versionCode. */
    private int versionCode;
    /** Shown as the dialog title, e.g. "1.0.2". */
    private String versionName;
    /** What changed, shown as the dialog message. */
    private String description;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }
}
