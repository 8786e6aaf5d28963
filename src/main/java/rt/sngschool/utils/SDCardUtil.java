/*
 * Returns true only when external storage is mounted with read and write access.
 */
package rt.sngschool.utils;

import android.os.Environment;

public class SDCardUtil {
    public static boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
