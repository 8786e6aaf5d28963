/*
 * Stand-in for the CJT camera library (com.cjt2325.cameralibrary.util.DeviceUtil), not served by
 * any registry. Only the two device queries the app makes.
 */
package com.cjt2325.cameralibrary.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceUtil {

    /** The platform API level, e.g. "28". */
    public static String getApiCode() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /** The device IMEI, or "" when there is no telephony service or no permission to read it. */
    public static String getDeviceIdIMEI(Context context) {
        TelephonyManager manager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "";
        }
        try {
            String id = manager.getDeviceId();
            return id != null ? id : "";
        } catch (SecurityException e) {
            return "";
        }
    }
}
