/*
 * Wires the feedback screen's views into the activity's fields and connects two click targets,
 * then undoes that wiring. bind returns an InnerUnbinder whose constructor looks up each view by
 * id in the source, stores it on the target, and attaches listeners on the back row and the close
 * button. Both listeners forward to onViewClicked. The unbinder keeps those two views so that
 * unbind can detach their listeners later, and it allows only one unbind, since a second call
 * throws.
 */
package rt.sngschool.ui.wode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the two clickable views; a null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends FeedbackActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View closeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      // The description string names the field and method for the error raised when the id is
      // absent from the layout.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // The debouncing listener drops rapid repeat taps, then passes the clicked view on so
      // onViewClicked can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
      target.close = (Button) finder.castView(view, R.id.close, "field 'close'");
      closeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etFeedback = finder.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
      target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    public void unbind() {
      // The target is copied to a local so the null check and the clearing work on the same
      // reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.close = null;
      target.etFeedback = null;
      target.tvNum = null;

      // Listeners are removed so the retained views no longer hold a path back to the activity.
      backView.setOnClickListener(null);
      backView = null;
      closeView.setOnClickListener(null);
      closeView = null;

      this.target = null;
    }
  }
}
