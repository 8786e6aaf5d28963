/*
 * Filters rapid repeated clicks with one timestamp that every caller in the process shares.
 */
package rt.sngschool.utils;

public class NoDoubleClickUtils {

    /**
     * 上一次点击的时间
     */
    private static long lastClickTime = 0L;
    /**
     * 时间间隔
     */
    private static final int SPACE_TIME = 1000;

    /**
     * Resetting to 0 makes the next check pass, since the current time is far past 1000 ms.
     */
    public static void initLastClickTime() {
        lastClickTime = 0l;
    }

    /**
     * 判断是否是快速点击
     *
     * @return 是否过滤本次操作
     */
    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isDoubleClick;
        // Clicks at 5000 ms and 5600 ms give 600 < 1000, so the second click is filtered. The time
        // is stored either way, so steady clicks every 900 ms all stay filtered.
        if (currentTime - lastClickTime < SPACE_TIME) {
            isDoubleClick = true;
        } else {
            isDoubleClick = false;
        }
        lastClickTime = currentTime;
        return isDoubleClick;
    }
}
