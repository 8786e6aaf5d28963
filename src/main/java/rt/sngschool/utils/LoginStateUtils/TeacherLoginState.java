/*
 * Teacher variant of the campus tabs and screen visibility. It builds a two-tab pager with no
 * homework tab and no badges, and shows exactly the views that the family state hides, and hides
 * the ones it shows. It keeps no fields, so each call stands alone.
 */
package rt.sngschool.utils.LoginStateUtils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.TabLayouFragmentPageAdapter;
import rt.sngschool.ui.xiaoyuan.XiaoYuan_TuiJianFragment;
import rt.sngschool.ui.xiaoyuan.XiaoYuan_XiaoYuanFragment;

public class TeacherLoginState implements UserState {
    @Override
    public void Login() {

    }

    /**
     * The badge count num plays no part here, since no badge list is passed to the adapter.
     */
    @Override
    public void XiaoYuanTab(Context context, FragmentManager fragmentManager, TabLayout tabLayout, ViewPager viewpager, int num) {
        List<Fragment> list_fragment = new ArrayList<>();
        String[] tabTitles = {context.getString(R.string.xiaoyuan),
                context.getString(R.string.tuijian)};
        XiaoYuan_TuiJianFragment tuiJianFragment = new XiaoYuan_TuiJianFragment();
        XiaoYuan_XiaoYuanFragment xiaoYuanFragment = new XiaoYuan_XiaoYuanFragment();
        list_fragment.add(xiaoYuanFragment);
        list_fragment.add(tuiJianFragment);

        TabLayouFragmentPageAdapter tabLayouFragmentPageAdapter = new TabLayouFragmentPageAdapter(fragmentManager, context, list_fragment, tabTitles);
        viewpager.setAdapter(tabLayouFragmentPageAdapter);
        // The adapter is set before setupWithViewPager, so the tabs are created straight from the
        // adapter's two titles.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Teachers see both message-screen icons.
     */
    @Override
    public void MessageFragment_Function(View messageorschool_iv, View messageorgroup_iv) {
        messageorschool_iv.setVisibility(View.VISIBLE);
        messageorgroup_iv.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the class and teacher views and hides the three student views, the reverse of the
     * family state.
     */
    @Override
    public void WodeFragment_Function(View Student_soft_msg_nextiv, View fragment_wode_gradeiv, View fragment_wode_headmaster_rl, View student_cj, View student_kl, View student_tk) {
        Student_soft_msg_nextiv.setVisibility(View.VISIBLE);
        fragment_wode_gradeiv.setVisibility(View.VISIBLE);
        fragment_wode_headmaster_rl.setVisibility(View.VISIBLE);
        student_cj.setVisibility(View.GONE);
        student_kl.setVisibility(View.GONE);
        student_tk.setVisibility(View.GONE);
    }

    /**
     * The school photo section is shown for teachers.
     */
    @Override
    public void BanJiQuanFragment_Function(View schoolphoto_relative) {
        schoolphoto_relative.setVisibility(View.VISIBLE);
    }
}
