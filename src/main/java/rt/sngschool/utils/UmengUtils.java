/*
 * Forwards lifecycle events to MobclickAgent. Activities report resume and pause with their
 * context, while fragment pages start and end under the host activity's simple class name, so
 * fragments in the same activity share one page name.
 */
package rt.sngschool.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Page statistics: activities report resume/pause, fragments report their page by the host's name.
 */
public class UmengUtils {

    public static void onResumeToActivity(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPauseToActivity(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onResumeToFragment(Activity activity) {
        MobclickAgent.onPageStart(activity.getClass().getSimpleName());
    }

    public static void onPauseToFragment(Activity activity) {
        MobclickAgent.onPageEnd(activity.getClass().getSimpleName());
    }
}
