/*
 * Toggles and queries the soft keyboard through the system input method service. Each call fetches
 * the service from the given context.
 */
package rt.sngschool.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    //打开或关闭软键盘
    public static void updateKeyboardType(Context context) {
        // toggleSoftInput flips the current state: it shows the keyboard when hidden and hides it
        // when shown. HIDE_NOT_ALWAYS skips the hide if the keyboard was forced open.
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        mgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //获取软键盘是否打开
    public static boolean getKeyboardType(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no view reports whether any view is currently active in the input
        // method.
        boolean isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开
        return isOpen;
    }

}
