/*
 * Static getters and setters over a single private SharedPreferences file, which is looked up from
 * the application context on every call. Writes use apply(), so the new value is visible to reads
 * at once and is written to disk in the background.
 */
package rt.sngschool.utils.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import rt.sngschool.MyApplication;

/**
 * The logged-in user's state (token, ids, names, the chosen child ...), kept in one preference file
 * of the application. clean() empties it on logout.
 */
public class PreferenceUtil {
    /**
     * This is the file name, and changing it would leave already saved values behind in the old
     * file.
     */
    private static final String NAME = "user_info";

    private static SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getPreference_String(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void setPreference_String(String key, String value) {
        // apply() returns before the disk write, so a read straight after sees the new value, but
        // a process kill soon after may lose it.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getPreference_Boolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setPreference_Boolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getPreference_Int(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void setPreference_Int(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void setPreference_Float(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public static void clean() {
        // This removes every key in the file, not only those written through this class.
        sp().edit().clear().apply();
    }
}
