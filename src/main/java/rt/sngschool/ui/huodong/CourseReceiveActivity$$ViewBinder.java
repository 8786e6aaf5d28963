/*
 * Binds the activity's views by resource ID into its fields and sends debounced clicks on the back
 * view to onViewClicked. bind() creates an InnerUnbinder, whose constructor does all lookups and
 * keeps the target. unbind() nulls every bound field, detaches the click listener and clears the
 * target, so a second unbind fails.
 */
package rt.sngschool.ui.huodong;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;

public class CourseReceiveActivity$$ViewBinder<T extends CourseReceiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CourseReceiveActivity> implements Unbinder {
    protected T target;

    private View backView;

    /**
     * Each required view is looked up in source by ID and cast to its field's type. The text names
     * the field, and for back also the method, in the error raised when a view is missing or of
     * the wrong type.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.rcvCourse = finder.findRequiredViewAsType(source, R.id.rcv_course, "field 'rcvCourse'", RecyclerView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_RefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      // back is fetched untyped first because the same view fills the RelativeLayout field and
      // carries the click listener. It is also kept in backView so unbind can detach the listener
      // after the field is nulled.
      View view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ethuodong = finder.findRequiredViewAsType(source, R.id.ethuodong, "field 'ethuodong'", EditText.class);
      target.topLayout = finder.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
      target.root_layout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
      target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
      target.llNullContent = finder.findRequiredViewAsType(source, R.id.ll_null_content, "field 'llNullContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a binder that has already been unbound, so a repeat call throws
      // instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rcvCourse = null;
      target.swipeRefreshLayout = null;
      target.ivBack = null;
      target.back = null;
      target.ethuodong = null;
      target.topLayout = null;
      target.root_layout = null;
      target.line = null;
      target.llNullContent = null;

      // backView is used here because target.back was already nulled above.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
