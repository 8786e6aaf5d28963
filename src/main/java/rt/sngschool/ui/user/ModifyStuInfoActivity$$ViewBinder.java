/*
 * Binds the views of ModifyStuInfoActivity's layout into the activity's fields. It also wires
 * three click listeners, on the back view, the more view and the head picture, to the activity's
 * onViewClicked. bind creates an InnerUnbinder, and its constructor does every lookup against the
 * given source. The unbinder keeps the target and the three clickable views so that unbind can
 * null the fields and detach the listeners. Each binding can be released once, because a second
 * unbind finds target null and throws.
 */
package rt.sngschool.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.CircleImageView;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class ModifyStuInfoActivity$$ViewBinder<T extends rt.sngschool.ui.user.ModifyStuInfoActivity> implements ViewBinder<T> {
  /**
   * Finder decides how views are looked up in source; the returned Unbinder is the only handle for
   * releasing these bindings later.
   */
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends rt.sngschool.ui.user.ModifyStuInfoActivity> implements Unbinder {
    /**
     * Set to null by unbind, and that null value is what marks the binding as already released.
     */
    protected T target;

    /**
     * Holds the back view so unbind can detach its listener; view2131821762 and view2131820814 do
     * the same for the more view and the head picture.
     */
    private View view2131821293;

    private View view2131821762;

    private View view2131820814;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the id is missing or the view has another type; the
      // quoted text names the field in that failure message.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      // The view is fetched once into a local because the same instance is cast into the field and
      // also given the listener.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // DebouncingOnClickListener drops clicks that come in quick succession and forwards the rest
      // to doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three listeners call the same method, so the activity tells the sources apart by
          // view id.
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
      target.more = (RelativeLayout) finder.castView(view, R.id.more, "field 'more'");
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
      view = finder.findRequiredView(source, R.id.cir_headpic, "field 'cirHeadpic' and method 'onViewClicked'");
      target.cirHeadpic = (CircleImageView) finder.castView(view, R.id.cir_headpic, "field 'cirHeadpic'");
      view2131820814 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvStudentName = finder.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
      target.etStudentCard = finder.findRequiredViewAsType(source, R.id.et_student_card, "field 'etStudentCard'", EditText.class);
      target.tvStudentClass = finder.findRequiredViewAsType(source, R.id.tv_student_class, "field 'tvStudentClass'", TextView.class);
      target.tvStudentNameen = finder.findRequiredViewAsType(source, R.id.tv_student_nameen, "field 'tvStudentNameen'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same binder fails here instead of calling methods on null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field stops the activity from keeping its layout's views alive after
      // unbinding.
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
      target.cirHeadpic = null;
      target.tvStudentName = null;
      target.etStudentCard = null;
      target.tvStudentClass = null;
      target.tvStudentNameen = null;

      // Each listener is detached before its reference is dropped, so the views no longer hold
      // listeners that capture target.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;
      view2131820814.setOnClickListener(null);
      view2131820814 = null;

      this.target = null;
    }
  }
}
