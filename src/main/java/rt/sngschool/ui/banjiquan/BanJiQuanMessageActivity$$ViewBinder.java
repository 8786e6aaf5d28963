/*
 * Binds BanJiQuanMessageActivity's view fields to views found through a Finder and clears them
 * again. The InnerUnbinder constructor looks up each view and sends debounced clicks on both back
 * and more to the one onViewClicked method, which tells them apart by id. It keeps those two views
 * so unbind can detach their listeners after nulling the activity's fields, and a second unbind
 * throws.
 */
package rt.sngschool.ui.banjiquan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class BanJiQuanMessageActivity$$ViewBinder<T extends BanJiQuanMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BanJiQuanMessageActivity> implements Unbinder {
    protected T target;

    /**
     * Both clickable views are kept so unbind can clear their listeners once the activity's back
     * and more fields are null.
     */
    private View view2131821293;

    private View view2131821762;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // The local view variable is reused here, so each listener is set on the view found just
      // before it.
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
      target.messageRcv = finder.findRequiredViewAsType(source, R.id.message_rcv, "field 'messageRcv'", RecyclerView.class);
      target.tvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Rejects a second unbind, since the target was cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.more = null;
      target.toolbar = null;
      target.messageRcv = null;
      target.tvDelete = null;

      // Listeners are removed through the kept references because the matching activity fields
      // were nulled just above.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;

      this.target = null;
    }
  }
}
