/*
 * A swipeable guide in three pages of centred text, whose start button appears only on the last
 * page. init builds the whole screen: a PagerAdapter that creates a TextView per page from the
 * string ids in PAGES, and a page listener that shows or hides the start button. A tap on that
 * button opens ChooseTypeActivity and then calls baseFinish.
 */
package rt.sngschool.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rt.sngschool.R;
import rt.sngschool.ui.user.ChooseTypeActivity;

/**
 * The guide shown on the first launch: a few pages to swipe through, then on to choosing the
 * login type.
 */
public class GuideActivity extends BaseActivity {
    /**
     * Each entry is a string resource id, and this array's length sets both the page count and the
     * page that shows the start button, so adding a page needs no other change.
     */
    private static final int[] PAGES = {R.string.guide_page1, R.string.guide_page2, R.string.guide_page3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_guide);
        init();
    }

    @Override
    public void init() {
        final View start = findViewById(R.id.tv_start);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so a plain identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built on demand, and destroyItem removes them again once the pager
                // lets them go.
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(22);
                page.setText(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages only position 2 shows the button, and swiping back to 0 or 1
                // hides it again.
                start.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // The listener acts only when a page is selected, so the first page's hidden state is set
        // here.
        start.setVisibility(View.GONE);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseStartActivity(GuideActivity.this, ChooseTypeActivity.class);
                baseFinish();
            }
        });
    }
}
