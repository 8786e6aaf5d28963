/*
 * Binds MyJifenActivity's views to its fields and sends clicks on the back and to_shop views to
 * its onViewClicked method, then undoes all of it on unbind. bind creates an InnerUnbinder whose
 * constructor does every lookup at once, so the layout must already be set on the source. unbind
 * clears the fields and listeners and may run only once.
 */
package rt.sngschool.ui.wode;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class MyJifenActivity$$ViewBinder<T extends MyJifenActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyJifenActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View toShopView;

    /**
     * Each required lookup throws if the id is missing from the source, so a layout without one of
     * these five ids fails here instead of later with a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // The debouncing listener drops any click that arrives before the main thread has run the
      // re-enable step posted by the previous click, so a fast double tap calls onViewClicked
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.jifen = finder.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
      view = finder.findRequiredView(source, R.id.to_shop, "field 'toShop' and method 'onViewClicked'");
      target.toShop = finder.castView(view, R.id.to_shop, "field 'toShop'");
      toShopView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled as the last step below, so a second unbind call stops here instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.jifen = null;
      target.toShop = null;

      // The raw views are held only so that their listeners, which call back into target, can be
      // removed here.
      backView.setOnClickListener(null);
      backView = null;
      toShopView.setOnClickListener(null);
      toShopView = null;

      this.target = null;
    }
  }
}
