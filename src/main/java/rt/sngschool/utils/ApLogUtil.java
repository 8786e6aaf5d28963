package rt.sngschool.utils;

import android.util.Log;

/**
 * Debug log, written only in debug builds.
 */
public class ApLogUtil {
    public static boolean isDebug = rt.sngschool.BuildConfig.DEBUG;

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
