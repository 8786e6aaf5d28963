/*
 * Sets up the family-login campus screen: a three-tab pager whose middle tab carries a badge
 * count, plus role-specific visibility for the message, profile and class-circle views.
 * XiaoYuanTab stores the context, tab layout, fragment list and badge list in fields, and the
 * page-change listener, the click listener and setUpTabBadge all read them later, so it must run
 * before any of those. Visiting or tapping tab 1 clears its badge, resets the shared
 * XiaoYuanFragment.NewWorkCount and rebuilds every tab view from the adapter.
 */
package rt.sngschool.utils.LoginStateUtils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rt.sngschool.R;
import rt.sngschool.adapter.TabLayouFragmentPageAdapter;
import rt.sngschool.ui.xiaoyuan.XiaoYuanFragment;
import rt.sngschool.ui.xiaoyuan.XiaoYuan_HomeWorkFragment;
import rt.sngschool.ui.xiaoyuan.XiaoYuan_TuiJianFragment;
import rt.sngschool.ui.xiaoyuan.XiaoYuan_XiaoYuanFragment;
import rt.sngschool.widget.BadgeView;

public class FamilyLoginState implements UserState {

    /**
     * Kept as a field because setUpTabBadge asks it again for fresh tab item views after the badge
     * count changes.
     */
    private TabLayouFragmentPageAdapter tabLayouFragmentPageAdapter;
    private TabLayout tabLayout;
    private List<Fragment> list_fragment;
    private Context context;

    @Override
    public void Login() {

    }

    @Override
    public void XiaoYuanTab(Context context, FragmentManager fragmentManager, TabLayout tabLayout, ViewPager viewpager, int num) {
        this.context = context;
        this.tabLayout = tabLayout;
        list_fragment = new ArrayList<>();
        // Recreated on every call, so counts from an earlier setup do not carry over.
        mBadgeCountList = new ArrayList<>();

        String[] tabTitles = {context.getString(R.string.xiaoyuan),
                context.getString(R.string.work_text), context.getString(R.string.tuijian)};

        XiaoYuan_XiaoYuanFragment xiaoYuanFragment = new XiaoYuan_XiaoYuanFragment();
        XiaoYuan_HomeWorkFragment xiaoYuan_homeWorkFragment = new XiaoYuan_HomeWorkFragment();
        XiaoYuan_TuiJianFragment tuiJianFragment = new XiaoYuan_TuiJianFragment();

        list_fragment.add(xiaoYuanFragment);
        list_fragment.add(xiaoYuan_homeWorkFragment);
        list_fragment.add(tuiJianFragment);

        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // One count per tab index, and only the homework tab at index 1 gets the caller's number;
        // for example num = 3 gives [0, 3, 0].
        mBadgeCountList.add(0);
        mBadgeCountList.add(num);
        mBadgeCountList.add(0);

        // The adapter gets the same list object that the listeners below later change in place.
        tabLayouFragmentPageAdapter = new TabLayouFragmentPageAdapter(fragmentManager, context, list_fragment, tabTitles, mBadgeCountList);
        viewpager.setAdapter(tabLayouFragmentPageAdapter);

        // Gives each tab the adapter's item view and tags that view's parent with its index, so
        // mTabOnClickListener can tell which tab was tapped.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabLayouFragmentPageAdapter.getTabItemView(i));
                if (tab.getCustomView() != null) {
                    // The custom view's parent is the tab's own view; the index tag and the click
                    // listener go there.
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(mTabOnClickListener);
                }
            }
        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                // Selecting the homework page by swiping clears its badge, both in the list and in
                // the static count on XiaoYuanFragment, then redraws the tabs.
                if (position == 1) {
                    mBadgeCountList.set(1, 0);
                    XiaoYuanFragment.NewWorkCount = 0;
                    setUpTabBadge();
                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Runs after the listeners are attached; initBadgeViews builds its views only once per
        // instance.
        initBadgeViews();
        setUpTabBadge();
    }

    /**
     * tab标签的显示
     */
    private List<Integer> mBadgeCountList;

    private List<BadgeView> mBadgeViews;

    /**
     * Makes one BadgeView per fragment, with fixed margins and text size, only while mBadgeViews
     * is still null; later calls keep the existing list.
     */
    private void initBadgeViews() {
        if (mBadgeViews == null) {
            mBadgeViews = new ArrayList<BadgeView>();

            for (int i = 0; i < list_fragment.size(); i++) {
                BadgeView tmp = new BadgeView(context);
                tmp.setBadgeMargin(0, 6, 10, 0);
                tmp.setTextSize(10);
                mBadgeViews.add(tmp);
            }
        }
    }

    /**
     * Detaches each tab's current custom view from its parent before setting a fresh one from the
     * adapter. It assumes the tab layout has at least list_fragment.size() tabs, because the
     * result of getTabAt is not checked for null.
     */
    private void setUpTabBadge() {
        for (int i = 0; i < list_fragment.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = tab.getCustomView();
            if (null != customView) {
                ViewParent parent = customView.getParent();
                if (null != parent) ((ViewGroup) parent).removeView(customView);
            }
            tab.setCustomView(tabLayouFragmentPageAdapter.getTabItemView(i));
        }
        // The new custom views start unselected, so the selected tab's view is marked again to
        // keep its highlighted look.
        tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView().setSelected(true);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the index tagged on the tab view: index 1 only clears the homework badge and redraws,
     * while any other index selects its tab.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            if (pos == 1) {
                mBadgeCountList.set(1, 0);
                XiaoYuanFragment.NewWorkCount = 0;
                setUpTabBadge();
            } else {
                TabLayout.Tab tab = tabLayout.getTabAt(pos);
                if (tab != null) tab.select();
            }
        }
    };

    /**
     * Family users see neither of the two message-screen icons.
     */
    @Override
    public void MessageFragment_Function(View messageorschool_iv, View messageorgroup_iv) {
        messageorschool_iv.setVisibility(View.GONE);
        messageorgroup_iv.setVisibility(View.GONE);
    }

    /**
     * Hides the three class and teacher views and shows the three student views.
     */
    @Override
    public void WodeFragment_Function(View Student_soft_msg_nextiv, View fragment_wode_gradeiv, View fragment_wode_headmaster_rl, View student_cj, View student_kl, View student_tk) {
        Student_soft_msg_nextiv.setVisibility(View.GONE);
        fragment_wode_gradeiv.setVisibility(View.GONE);
        fragment_wode_headmaster_rl.setVisibility(View.GONE);
        student_cj.setVisibility(View.VISIBLE);
        student_kl.setVisibility(View.VISIBLE);
        student_tk.setVisibility(View.VISIBLE);
    }

    /**
     * The school photo section is hidden for family users.
     */
    @Override
    public void BanJiQuanFragment_Function(View schoolphoto_relative) {
        schoolphoto_relative.setVisibility(View.GONE);
    }
}
