/*
 * Wires ChangePhoneActivity to its layout: the InnerUnbinder constructor looks up each bound view
 * in source, stores it on the target's fields, and gives the back area, the confirm button and the
 * get-code text a debounced click listener that forwards to onViewClicked. It keeps those three
 * clickable views so that unbind can detach their listeners and clear every field.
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

/**
 * bind does no work itself; all lookups happen in the InnerUnbinder constructor, and the returned
 * object must be kept so the bindings can be released later.
 */
public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChangePhoneActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the back area's listener; the same holds for the other two
     * view fields.
     */
    private View view2131821293;

    private View view2131820821;

    private View view2131820927;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The findRequired calls throw with a message naming the field when the layout lacks the id
      // or the view has a different type, so a layout mismatch fails at bind time rather than as a
      // null later.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // DebouncingOnClickListener drops a second tap that arrives before the first has been
      // handled, so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onViewClicked'");
      target.btn_sure = (Button) finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
      view2131820821 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvNowPhone = finder.findRequiredViewAsType(source, R.id.tv_now_phone, "field 'tvNowPhone'", TextView.class);
      target.etNewphone = finder.findRequiredViewAsType(source, R.id.et_newphone, "field 'etNewphone'", EditText.class);
      target.etBeforePass = finder.findRequiredViewAsType(source, R.id.et_before_pass, "field 'etBeforePass'", EditText.class);
      target.etVerify = finder.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
      target.btnGetcode = (TextView) finder.castView(view, R.id.btn_getcode, "field 'btnGetcode'");
      view2131820927 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call is an error rather than a no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.btn_sure = null;
      target.tvNowPhone = null;
      target.etNewphone = null;
      target.etBeforePass = null;
      target.etVerify = null;
      target.btnGetcode = null;

      // Listeners are removed before the references are dropped, so the views stop holding
      // anonymous listeners that capture the activity.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131820821.setOnClickListener(null);
      view2131820821 = null;
      view2131820927.setOnClickListener(null);
      view2131820927 = null;

      // Clearing target last is what makes the guard at the top trip on a repeated call.
      this.target = null;
    }
  }
}
