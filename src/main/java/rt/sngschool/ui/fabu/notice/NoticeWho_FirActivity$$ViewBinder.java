/*
 * Wires the views of NoticeWho_FirActivity into its fields and sends clicks on the back and more
 * containers to its onViewClicked method. bind creates an InnerUnbinder, whose constructor does
 * every lookup against the given source. A later unbind nulls the fields and detaches both click
 * listeners, and it can succeed only once per binder.
 */
package rt.sngschool.ui.fabu.notice;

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

public class NoticeWho_FirActivity$$ViewBinder<T extends NoticeWho_FirActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views so that unbind can undo exactly what the
   * constructor attached.
   */
  protected static class InnerUnbinder<T extends NoticeWho_FirActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on the back container.
     */
    private View view2131230924;

    /**
     * Kept only so unbind can remove the click listener set on the more container.
     */
    private View view2131231119;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      // findRequiredView fails when the id is absent from source, so every listed view must exist
      // in the layout. The back view is kept as a plain View here because it also needs a
      // listener.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      view2131230924 = view;
      // butterknife's debouncing listener suppresses rapid repeat clicks before calling doClick,
      // so one tap cannot run the handler twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      // Both back and more feed the same onViewClicked, which tells them apart by view id.
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
      target.more = (RelativeLayout) finder.castView(view, R.id.more, "field 'more'");
      view2131231119 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rcv = finder.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a binder that was already unbound, so a second unbind throws instead
      // of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.tvMore = null;
      target.more = null;
      target.rcv = null;

      // Listeners are removed before the view references are dropped. The anonymous listeners
      // capture target, so a view left holding one would keep the activity reachable.
      view2131230924.setOnClickListener(null);
      view2131230924 = null;
      view2131231119.setOnClickListener(null);
      view2131231119 = null;

      this.target = null;
    }
  }
}
