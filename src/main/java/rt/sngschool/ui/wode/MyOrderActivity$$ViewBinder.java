/*
 * Binds MyOrderActivity's six view fields, among them the tab layout and view pager, and gives
 * only the back view a click listener that forwards to onViewClicked. The lookups run in the
 * InnerUnbinder constructor. unbind nulls every field, removes the one listener and then refuses
 * any further call.
 */
package rt.sngschool.ui.wode;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoTabLayout;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Only views that carry a click handler are kept in a field of this class, which is why
     * backView is the only one stored here.
     */
    private View backView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.myorderTab = finder.findRequiredViewAsType(source, R.id.myorder_tab, "field 'myorderTab'", AutoTabLayout.class);
      // findRequiredViewAsType also checks that the found view is a ViewPager, failing with the
      // quoted field name if the id exists but the type differs.
      target.myorderViewpager = finder.findRequiredViewAsType(source, R.id.myorder_viewpager, "field 'myorderViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, since target is cleared as the final step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.myorderTab = null;
      target.myorderViewpager = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
