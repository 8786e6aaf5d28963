/*
 * Shared entry point that sends screen setup to the UserState for the current role. The role is
 * stored in preferences under "LOGIN_TYPE". setmState writes it, and each screen method reads it
 * again and replaces mState with a new state object before delegating, so the stored value, not
 * the current field, decides the result. Login alone uses mState as it stands.
 */
package rt.sngschool.utils.LoginStateUtils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import rt.sngschool.Constant;
import rt.sngschool.utils.sharepreference.PreferenceUtil;

public class LoginContext {

    //单例模式
    private static class SingletonHolder {
        /**
         * The holder class is loaded on the first getInstance call, so the instance is created
         * lazily, and JVM class initialization ensures there is only one.
         */
        private static final LoginContext INSTANCE = new LoginContext();
    }

    /**
     * Family is the default until setmState or a screen method replaces it.
     */
    private UserState mState = new FamilyLoginState();

    public static final LoginContext getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public UserState getmState() {
        return mState;
    }

    /**
     * Writes the preference only for the two known state classes; any other UserState leaves the
     * stored login type unchanged.
     */
    public void setmState(UserState mState) {
        this.mState = mState;
        if (this.mState instanceof FamilyLoginState) {
            PreferenceUtil.setPreference_String("LOGIN_TYPE", "family");
        } else if (this.mState instanceof TeacherLoginState) {
            PreferenceUtil.setPreference_String("LOGIN_TYPE", "teacher");
        }
    }

    public void Login() {
        mState.Login();
    }

    public void XiaoYuanTab(Context context, FragmentManager fragmentManager, TabLayout tabLayout, ViewPager viewpager, int num) {
        // Any stored value other than Constant.teacher, including the empty default when nothing
        // is stored, selects the family state.
        if (PreferenceUtil.getPreference_String("LOGIN_TYPE", "").equals(Constant.teacher)) {
            mState = new TeacherLoginState();
        } else {
            mState = new FamilyLoginState();
        }
        mState.XiaoYuanTab(context, fragmentManager, tabLayout, viewpager, num);
    }

    public void MessageFragment_Function(View messageorschool_iv, View messageorgroup_iv) {
        if (PreferenceUtil.getPreference_String("LOGIN_TYPE", "").equals(Constant.teacher)) {
            mState = new TeacherLoginState();
        } else {
            mState = new FamilyLoginState();
        }
        mState.MessageFragment_Function(messageorschool_iv, messageorgroup_iv);
    }

    public void WodeFragment_Function(View Student_soft_msg_nextiv, View fragment_wode_gradeiv, View fragment_wode_headmaster_rl, View student_cj, View student_kl, View student_tk) {
        if (PreferenceUtil.getPreference_String("LOGIN_TYPE", "").equals(Constant.teacher)) {
            mState = new TeacherLoginState();
        } else {
            mState = new FamilyLoginState();
        }
        mState.WodeFragment_Function(Student_soft_msg_nextiv, fragment_wode_gradeiv, fragment_wode_headmaster_rl, student_cj, student_kl, student_tk);
    }

    public void BanJiQuanFragment_Function(View schoolphoto_relative) {
        if (PreferenceUtil.getPreference_String("LOGIN_TYPE", "").equals(Constant.teacher)) {
            mState = new TeacherLoginState();
        } else {
            mState = new FamilyLoginState();
        }
        mState.BanJiQuanFragment_Function(schoolphoto_relative);
    }
}
