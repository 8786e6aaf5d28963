/*
 * Reads and writes the private "setting" preferences file. Both methods choose the typed getter or
 * putter from the runtime type of the value passed in, so a key must be read with a default of the
 * same type it was saved with, or SharedPreferences throws ClassCastException.
 */
package rt.sngschool.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Device-wide settings that outlive a logout: the language ("langue") and the device details sent
 * with each login. The value's type follows the default passed in.
 */
public class SharePreferenceUtil {
    private static final String NAME = "setting";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Object getPreference(Context context, String key, Object defValue) {
        SharedPreferences sp = sp(context);
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // Any other default falls through to getString, including null. A non-null default that is
        // not a String throws ClassCastException at this cast.
        return sp.getString(key, (String) defValue);
    }

    public static void savePreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as their toString text; for example, a Double 1.5 is saved as
            // "1.5" and must be read back with a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }
}
