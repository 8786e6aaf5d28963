package rt.sngschool.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open activities, so that logout can close all of them.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** Removes the activity from the stack and finishes it. */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.peek());
        }
    }
}
