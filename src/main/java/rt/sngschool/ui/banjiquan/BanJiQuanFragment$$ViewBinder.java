/*
 * Binds the fragment's annotated view fields to views found through a Finder, and undoes that
 * binding. bind returns an InnerUnbinder whose constructor does every lookup and sends debounced
 * clicks on the 'more' view to the fragment's onClick. unbind nulls each field, detaches that
 * listener and forgets the target, so a second unbind call throws.
 */
package rt.sngschool.ui.banjiquan;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class BanJiQuanFragment$$ViewBinder<T extends BanJiQuanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BanJiQuanFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the 'more' view so unbind can still reach it to remove the click listener after
     * target.more has been set to null.
     */
    private View view2131821762;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      // The description string names both the field and the click method, because this one view is
      // stored in a field and also has a listener attached.
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
      // The view is found once as a plain View and then cast, so the same instance can be kept for
      // unbinding and given a listener.
      target.more = (RelativeLayout) finder.castView(view, R.id.more, "field 'more'");
      view2131821762 = view;
      // A debouncing listener ignores repeated taps that arrive in quick succession, so one burst
      // of taps reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.rcvBanjiquan = finder.findRequiredViewAsType(source, R.id.rcv_banjiquan, "field 'rcvBanjiquan'", RecyclerView.class);
      target.fake_status_bar = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_RefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.ll_teacher = finder.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
      target.ll_null_content = finder.findRequiredViewAsType(source, R.id.ll_null_content, "field 'll_null_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run; a second call is rejected rather than silently
      // ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvMore = null;
      target.more = null;
      target.toolbar = null;
      target.rcvBanjiquan = null;
      target.fake_status_bar = null;
      target.swipeRefreshLayout = null;
      target.ll_teacher = null;
      target.ll_null_content = null;

      // The kept reference is used here because target.more was already cleared a few lines above.
      view2131821762.setOnClickListener(null);
      view2131821762 = null;

      this.target = null;
    }
  }
}
