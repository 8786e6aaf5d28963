/*
 * Contract for each login role. LoginContext picks an implementation from the stored login type
 * and forwards every call. The methods build the campus tabs or switch role-specific views on and
 * off in the message, profile and class-circle screens.
 */
package rt.sngschool.utils.LoginStateUtils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

public interface UserState {

    void Login();

    /**
     * num is the homework badge count; the family state shows it on the middle tab.
     */
    void XiaoYuanTab(Context context, FragmentManager fragmentManager, TabLayout tabLayout, ViewPager viewpager, int num);

    void MessageFragment_Function(View messageorschool_iv, View messageorgroup_iv);

    void WodeFragment_Function(View Student_soft_msg_nextiv, View fragment_wode_gradeiv, View fragment_wode_headmaster_rl, View student_cj, View student_kl, View student_tk);

    void BanJiQuanFragment_Function(View schoolphoto_relative);
}
