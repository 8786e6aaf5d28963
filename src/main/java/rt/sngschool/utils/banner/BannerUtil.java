/*
 * Fills a looping banner. The real images are wrapped with a copy of the last one in front and the
 * first one behind, so the pager can wrap around. For example, banners A, B, C give the views C,
 * A, B, C, A. mBannerData must not be empty, or the first get throws.
 */
package rt.sngschool.utils.banner;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.bean.news.NewBannerInfo;
import rt.sngschool.widget.banner.CycleViewPager;
import rt.sngschool.widget.banner.ViewFactory;

public class BannerUtil {
    public static void initialize(Context context, CycleViewPager cycleViewpager, List<ImageView> views, ArrayList<NewBannerInfo> mBannerData, CycleViewPager.ImageCycleViewListener mAdCycleViewListener) {
        // The caller's list is cleared and refilled in place, then handed to the pager.
        views.clear();
        views.add(ViewFactory.getImageView(context, mBannerData.get(mBannerData.size() - 1).getPicUrl()));
        for (int i = 0; i < mBannerData.size(); i++) {
            views.add(ViewFactory.getImageView(context, mBannerData.get(i).getPicUrl()));
        }
        views.add(ViewFactory.getImageView(context, mBannerData.get(0).getPicUrl()));
        cycleViewpager.setCycle(true);
        cycleViewpager.setData(views, mBannerData, mAdCycleViewListener);
        cycleViewpager.setWheel(true);
        cycleViewpager.setIndicatorCenter();
    }
}
