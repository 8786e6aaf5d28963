/*
 * Builds the two 300 ms vertical slide animations, one that hides a view downward and one that
 * brings it back up. Each call returns a new TranslateAnimation, so callers share no state.
 */
package rt.sngschool.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    private static final String TAG = AnimationUtil.class.getSimpleName();

    // 视图从当前位置移动到控件底部
    public static TranslateAnimation moveToViewBottom() {
        // Y moves from 0 to 1.0 of the view's own height, so the view ends one full height below
        // where it started.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f);
        mHiddenAction.setDuration(300);
        return mHiddenAction;
    }

    /**
     * 从底部往上显示
     */
    public static TranslateAnimation moveToViewLocation() {
        // This is the reverse slide: Y starts one own-height below and ends at 0, the view's
        // laid-out position.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,
                0.0f);
        mHiddenAction.setDuration(300);
        return mHiddenAction;
    }
}
