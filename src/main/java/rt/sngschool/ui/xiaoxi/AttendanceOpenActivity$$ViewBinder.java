/*
 * Binds the attendance list screen's views onto the activity's fields and sends clicks on the back
 * and more containers to the activity's onViewClicked. unbind() undoes all of it. bind() hands
 * straight to InnerUnbinder, whose constructor does every lookup in one pass against the given
 * source. A required view that is absent makes the lookup throw, so the layout must contain all of
 * these ids. The two clickable views are also kept in this class's own fields, so unbind() can
 * still detach their listeners after it has nulled the activity's fields.
 */
package rt.sngschool.ui.xiaoxi;

import android.support.v4.widget.SwipeRefreshLayout;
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

public class AttendanceOpenActivity$$ViewBinder<T extends AttendanceOpenActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a new unbinder, and the bindings last until that unbinder's unbind() runs.
    return new AttendanceOpenActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AttendanceOpenActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back container so its click listener can be removed in unbind(), after target.back
     * has already been set to null.
     */
    private View view2131821293;

    private View view2131821762;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      // Looked up untyped first because the same view is both cast onto the target and given a
      // click listener.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // The debouncing listener filters out rapid repeated clicks, then forwards to onViewClicked,
      // which picks its action by the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
      target.more = finder.castView(view, R.id.more, "field 'more'");
      view2131821762 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivMore2 = finder.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
      target.tvMore2 = finder.findRequiredViewAsType(source, R.id.tv_more2, "field 'tvMore2'", TextView.class);
      target.more2 = finder.findRequiredViewAsType(source, R.id.more2, "field 'more2'", RelativeLayout.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.rcvAttendance = finder.findRequiredViewAsType(source, R.id.rcv_attendance, "field 'rcvAttendance'", RecyclerView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_RefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call lands here, because the last step of a successful unbind sets target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvBack = null;
      target.back = null;
      target.tvTitle = null;
      target.ivMore = null;
      target.tvMore = null;
      target.more = null;
      target.ivMore2 = null;
      target.tvMore2 = null;
      target.more2 = null;
      target.toolbar = null;
      target.rcvAttendance = null;
      target.swipeRefreshLayout = null;

      // Listeners are cleared through this class's own fields, since the activity fields they came
      // from were nulled above.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;

      this.target = null;
    }
  }
}
