/*
 * The pager shows the caller's views list directly, while the dots and the click reports follow
 * infos. realIndex maps a page of views to a banner index and is shared by the click listeners,
 * the dot update and the choice of first page. isCycle must be set before setData, because setData
 * picks the starting page and binds clicks through it. The wheel is a runnable that reposts itself
 * on this view's handler; setWheel and the attach and detach callbacks cancel and restart it.
 */
package rt.sngschool.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.bean.news.NewBannerInfo;

/**
 * A picture carousel with position dots. In cycle mode the page list must be the banners framed
 * by copies: [last, b0 .. bn-1, first] (see BannerUtil); landing on a copy jumps silently to the
 * real page, so swiping never ends. With wheel on, it turns to the next page every few seconds.
 * A tap on a page reports the banner, its index and the page view.
 */
public class CycleViewPager extends FrameLayout {

    public interface ImageCycleViewListener {
        void onImageClick(NewBannerInfo info, int position, View imageView);
    }

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long WHEEL_INTERVAL = 4000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> indicators = new ArrayList<>();
    /**
     * Page views, including the two copies in cycle mode; infos holds only the banners.
     */
    private List<ImageView> views = new ArrayList<>();
    private List<NewBannerInfo> infos = new ArrayList<>();
    private boolean isCycle;
    private boolean isWheel;

    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            if (isWheel && views.size() > 1) {
                // The modulo keeps the index in range; in cycle mode, a step onto the trailing
                // copy is followed by the silent jump to page 1.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size(), true);
                // The runnable reposts only while the condition holds, so turning the wheel off
                // lets the loop end.
                postDelayed(this, WHEEL_INTERVAL);
            }
        }
    };

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int margin = dp(8);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        indicatorParams.setMargins(margin, margin, margin, margin);
        addView(indicatorLayout, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(realIndex(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits for the scroll to settle. Example with 3 banners (5 pages):
                // stopping on page 0, the copy of the last banner, moves to page 3; stopping on
                // page 4 moves to page 1.
                if (state == ViewPager.SCROLL_STATE_IDLE && isCycle && views.size() > 2) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(views.size() - 2, false);
                    } else if (current == views.size() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        // Removing first keeps a repeated call from starting a second timer.
        removeCallbacks(wheelRunnable);
        if (isWheel) {
            postDelayed(wheelRunnable, WHEEL_INTERVAL);
        }
    }

    public void setIndicatorCenter() {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorLayout.setLayoutParams(params);
    }

    public void setData(List<ImageView> views, ArrayList<NewBannerInfo> list, final ImageCycleViewListener listener) {
        this.views = views;
        this.infos = list;
        indicatorLayout.removeAllViews();
        indicators.clear();
        // There is one dot per banner, not per page, so the copies get no dot.
        for (int i = 0; i < list.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            indicatorLayout.addView(dot, params);
            indicators.add(dot);
        }
        for (int i = 0; i < views.size(); i++) {
            final int page = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = realIndex(page);
                    if (listener != null && index >= 0 && index < infos.size()) {
                        listener.onImageClick(infos.get(index), index, v);
                    }
                }
            });
        }
        viewPager.setAdapter(new CyclePagerAdapter());
        // In cycle mode the first real banner sits at page 1; with two views or fewer the list is
        // treated as having no copies.
        int first = isCycle && views.size() > 2 ? 1 : 0;
        viewPager.setCurrentItem(first, false);
        updateIndicators(realIndex(first));
    }

    /** Index into the banners of a page, taking the copies of cycle mode into account. */
    private int realIndex(int page) {
        if (!isCycle || views.size() <= 2) {
            return page;
        }
        int count = views.size() - 2;
        // With 3 banners, page 0 gives ((−1 % 3) + 3) % 3 = 2, page 1 gives 0 and page 4 gives 0;
        // adding count first turns Java's negative remainder into a valid index.
        return ((page - 1) % count + count) % count;
    }

    private void updateIndicators(int selected) {
        for (int i = 0; i < indicators.size(); i++) {
            // Each dot gets a fresh oval, white if selected and half-transparent white otherwise.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            indicators.get(i).setImageDrawable(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it does not keep posting while the view is off screen;
        // onAttachedToWindow restarts it from the stored flag.
        removeCallbacks(wheelRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setWheel(isWheel);
    }

    private int dp(float value) {
        // Adding 0.5 before the cast rounds to the nearest pixel.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class CyclePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            // The same view objects are reused across setData calls, and a view may have only one
            // parent, so each is taken out of any earlier container first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
