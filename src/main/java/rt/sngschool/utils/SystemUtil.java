package rt.sngschool.utils;

import android.os.Build;

public class SystemUtil {

    /** The phone's maker, model and Android version, for error reports. */
    public static String getInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
