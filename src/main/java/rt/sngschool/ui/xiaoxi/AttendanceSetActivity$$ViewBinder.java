/*
 * Binds the attendance settings screen's header views and its two switches onto the activity, and
 * sends clicks on the back container to onViewClicked. unbind() nulls the activity's fields and
 * then detaches that one listener. The back view is the only view given a listener, so it is the
 * only one kept in a field here.
 */
package rt.sngschool.ui.xiaoxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kyleduo.switchbutton.SwitchButton;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class AttendanceSetActivity$$ViewBinder<T extends AttendanceSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AttendanceSetActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AttendanceSetActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so its listener can still be removed after target.back has been set to
     * null.
     */
    private View view2131821293;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // Clicks are debounced, then passed to onViewClicked, which picks its action by the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      // Both switches are required lookups; if the layout lacks either one, binding throws.
      target.sb_attendance = finder.findRequiredViewAsType(source, R.id.sb_attendance, "field 'sb_attendance'", SwitchButton.class);
      target.sbTop = finder.findRequiredViewAsType(source, R.id.sb_top, "field 'sbTop'", SwitchButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second call, because the first one ends by setting target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.sb_attendance = null;
      target.sbTop = null;

      // Cleared through this class's field, since the activity field was nulled above.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;

      this.target = null;
    }
  }
}
