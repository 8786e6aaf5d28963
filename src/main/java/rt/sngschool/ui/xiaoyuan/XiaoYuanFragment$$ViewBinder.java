/*
 * Connects the views of XiaoYuanFragment's layout to the fragment's fields, sends their clicks
 * back to it, and later undoes that wiring. bind creates an InnerUnbinder, and its constructor
 * does the work: it looks up each view by resource id through the Finder, casts it and assigns it
 * to the target. The back, more and ll_notice views also get a debounced click listener that calls
 * target.onClick. The unbinder keeps those three views so that unbind can detach their listeners
 * after nulling every bound field. Each binding can be unbound only once, because a second call
 * finds the target already cleared and throws.
 */
package rt.sngschool.ui.xiaoyuan;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.AutoBanner;
import rt.sngschool.widget.MarqueeView;
import rt.sngschool.widget.autolayout.AutoAppBarLayout;
import rt.sngschool.widget.autolayout.AutoTabLayout;

public class XiaoYuanFragment$$ViewBinder<T extends rt.sngschool.ui.xiaoyuan.XiaoYuanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned object is both the finished binding and the handle that later undoes it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends XiaoYuanFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the back view; the next two fields do
     * the same for more and ll_notice.
     */
    private View view2131821293;

    private View view2131821762;

    private View view2131821793;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when source has no view with the id, so binding stops at the first
      // missing view; the description string is used in that failure message.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so rapid
      // taps reach onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
      target.more = (RelativeLayout) finder.castView(view, R.id.more, "field 'more'");
      view2131821762 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AutoAppBarLayout.class);
      target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
      target.mainContent = finder.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
      target.mTabStrip = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabStrip'", AutoTabLayout.class);
      target.xiaoyuanNotice = finder.findRequiredViewAsType(source, R.id.xiaoyuan_notice, "field 'xiaoyuanNotice'", ImageView.class);
      // Bound as a plain View, so no cast or type check is made.
      target.fake_status_bar = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_RefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.ll_notice, "field 'll_notice' and method 'onClick'");
      target.ll_notice = (LinearLayout) finder.castView(view, R.id.ll_notice, "field 'll_notice'");
      view2131821793 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llnotice = finder.findRequiredViewAsType(source, R.id.llnotice, "field 'llnotice'", LinearLayout.class);
      target.xiaoyuanBanenr = finder.findRequiredViewAsType(source, R.id.xiaoyuan_banenr, "field 'xiaoyuanBanenr'", AutoBanner.class);
      target.marviewOne = finder.findRequiredViewAsType(source, R.id.marview_one, "field 'marviewOne'", MarqueeView.class);
      target.marviewTwo = finder.findRequiredViewAsType(source, R.id.marview_two, "field 'marviewTwo'", MarqueeView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; throwing here stops a second pass over fields and
      // listeners that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.ivMore = null;
      target.more = null;
      target.toolbar = null;
      target.appbar = null;
      target.viewpager = null;
      target.mainContent = null;
      target.mTabStrip = null;
      target.xiaoyuanNotice = null;
      target.fake_status_bar = null;
      target.swipeRefreshLayout = null;
      target.ll_notice = null;
      target.llnotice = null;
      target.xiaoyuanBanenr = null;
      target.marviewOne = null;
      target.marviewTwo = null;

      // Each anonymous listener holds target, so leaving it attached would keep the fragment
      // reachable from its views after unbinding.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;
      view2131821793.setOnClickListener(null);
      view2131821793 = null;

      this.target = null;
    }
  }
}
