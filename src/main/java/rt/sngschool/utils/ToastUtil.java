/*
 * Shows a short toast with the application context and posts it to the main looper when called
 * from another thread. A null context or an empty message shows nothing.
 */
package rt.sngschool.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; callable from any thread (network callbacks included).
 */
public class ToastUtil {

    public static void show(final Context context, final String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // Comparing loopers tells whether this is the main thread, where the toast can be shown
        // directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Resolves the text first, so an empty resource string is skipped by the other overload.
     */
    public static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }
}
