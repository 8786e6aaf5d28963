/*
 * Looks up the activity's views by id in the given source, stores them in the activity's fields,
 * and routes clicks on the back container to the activity's onViewClicked. unbind later clears
 * those fields and removes the listener. bind must run before any of the fields are used, and
 * unbind may run only once for each binding.
 */
package rt.sngschool.ui.wode;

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
import rt.sngschool.widget.SetTextSizeView;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class TongYongActivity$$ViewBinder<T extends rt.sngschool.ui.wode.TongYongActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends rt.sngschool.ui.wode.TongYongActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      // Kept separately so unbind can still detach the listener after the activity's own field has
      // been set to null.
      backView = view;
      // The debouncing listener passes the clicked view on, so onViewClicked can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.llSize = finder.findRequiredViewAsType(source, R.id.ll_size, "field 'llSize'", LinearLayout.class);
      target.sizeview = finder.findRequiredViewAsType(source, R.id.sizeview, "field 'sizeview'", SetTextSizeView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.llSize = null;
      target.sizeview = null;

      // Removing the listener drops the anonymous class's captured reference back to the activity.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
