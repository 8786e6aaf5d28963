/*
 * Wires SelectNameActivity's views for Butter Knife. bind hands off to InnerUnbinder, whose
 * constructor finds each required view in the source, stores it in the matching target field, and
 * routes clicks on back and more through debouncing listeners to onViewClicked. unbind reverses
 * this by clearing every bound field and both click listeners, and it can succeed only once per
 * binding.
 */
package rt.sngschool.ui.banjiquan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.SearchBar;
import rt.sngschool.widget.SideBar;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class SelectNameActivity$$ViewBinder<T extends SelectNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the two clickable views between construction and unbind, so unbind can
   * clear the fields and detach the listeners it attached.
   */
  protected static class InnerUnbinder<T extends SelectNameActivity> implements Unbinder {
    protected T target;

    private View view2131821293;

    private View view2131821762;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws with this description if the id is not in the inflated layout. The
      // view is also kept in view2131821293 so unbind can remove its listener.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
      // rapid double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The remaining views have no click handling, so they are only looked up and cast to the
      // declared type.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
      target.more = (RelativeLayout) finder.castView(view, R.id.more, "field 'more'");
      view2131821762 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.rcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
      target.tvNoResult = finder.findRequiredViewAsType(source, R.id.noResult, "field 'tvNoResult'", TextView.class);
      target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
      target.sidebar = finder.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      target.etSearchAddressbook = finder.findRequiredViewAsType(source, R.id.etSearchAddressbook, "field 'etSearchAddressbook'", SearchBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of the first unbind, so a second call throws here instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.ivMore = null;
      target.more = null;
      target.toolbar = null;
      target.rcvList = null;
      target.tvNoResult = null;
      target.dialog = null;
      target.sidebar = null;
      target.tvMore = null;
      target.etSearchAddressbook = null;

      // Both listeners reference target, so they are removed before the references are dropped.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;

      this.target = null;
    }
  }
}
