/*
 * Stand-in for Banner 1.4.x (com.youth.banner.Banner), not served by any registry (the served
 * 2.x has a different API). A working ViewPager carousel: one page per item, shown through the
 * given ImageLoader; a tap calls OnBannerListener with the item's 0-based position; autoplay
 * moves to the next page every 2 s and pauses while the banner is touched.
 */
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final long DELAY_TIME = 2000;

    private final ViewPager mViewPager;
    private final List<Object> mImages = new ArrayList<>();
    private final List<ImageView> mImageViews = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private boolean mAutoPlay = true;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            int count = mImageViews.size();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(new BannerPagerAdapter());
    }

    /** The list is copied; the caller may reuse its list. */
    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds one page per item, shows the first one and starts autoplay. */
    public Banner start() {
        mImageViews.clear();
        for (Object image : mImages) {
            ImageView imageView = mImageLoader != null
                    ? mImageLoader.createImageView(getContext()) : new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), image, imageView);
            }
            mImageViews.add(imageView);
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        startAutoPlay();
        return this;
    }

    /** Replaces the items and rebuilds the pages; an empty list leaves the banner blank. */
    public void update(List<?> images) {
        setImages(images);
        start();
    }

    public void startAutoPlay() {
        mAutoPlay = true;
        removeCallbacks(mNextPage);
        postDelayed(mNextPage, DELAY_TIME);
    }

    public void stopAutoPlay() {
        mAutoPlay = false;
        removeCallbacks(mNextPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mNextPage);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && mAutoPlay) {
            removeCallbacks(mNextPage);
            postDelayed(mNextPage, DELAY_TIME);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt on start()/update(), so old views are always dropped.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = mImageViews.get(position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
