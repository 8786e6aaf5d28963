package rt.sngschool.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.R;

/**
 * Pages of a TabLayout + ViewPager: one fragment per tab, titled from titles. With badge counts,
 * getTabItemView builds a custom tab showing the title and the tab's count.
 */
public class TabLayouFragmentPageAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<Fragment> fragments;
    private final String[] titles;
    /**
     * Kept by reference: the caller changes the counts and then asks for new tab views.
     */
    private final List<Integer> badgeCounts;

    public TabLayouFragmentPageAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] titles) {
        this(fm, context, fragments, titles, null);
    }

    public TabLayouFragmentPageAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] titles,
                                       List<Integer> badgeCounts) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        this.badgeCounts = badgeCounts;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * A new tab view with the title and, when the tab's count is above 0, the count.
     */
    public View getTabItemView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.rt_tab_item_badge, null);
        TextView title = view.findViewById(R.id.tv_tab_title);
        title.setText(titles[position]);
        TextView badge = view.findViewById(R.id.tv_tab_badge);
        int count = badgeCounts == null ? 0 : badgeCounts.get(position);
        if (count > 0) {
            badge.setText(String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
        return view;
    }
}
