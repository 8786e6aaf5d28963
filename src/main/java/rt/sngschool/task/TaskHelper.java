package rt.sngschool.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short jobs off the main thread, or later on the main thread.
 */
public class TaskHelper {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void run(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /** Runs the job on the main thread after delayMillis (e.g. resetting a touch flag). */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
