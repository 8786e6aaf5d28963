/*
 * Binds LookPermissionActivity's back bar, back icon, title, toolbar and grid RecyclerView, and
 * wires only the back bar's click to onViewClicked. The lookups happen in the InnerUnbinder
 * constructor, so a missing id or a mismatched type fails when ButterKnife.bind runs. unbind
 * reverses the binding once and throws if it is called again.
 */
package rt.sngschool.ui.wode;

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
import rt.sngschool.widget.autolayout.AutoToolbar;

public class LookPermissionActivity$$ViewBinder<T extends LookPermissionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LookPermissionActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can detach the back bar's click listener.
     */
    private View backView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      // The RecyclerView gets no listener here; the activity sets item clicks through its adapter.
      target.rcvPermission = finder.findRequiredViewAsType(source, R.id.rcv_permission, "field 'rcvPermission'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind on the same binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.rcvPermission = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
