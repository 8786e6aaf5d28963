/*
 * Connects the views of the set-new-password screen to the activity's fields and wires its two
 * clickable controls. bind creates an InnerUnbinder, which performs every lookup in its
 * constructor. Each lookup resolves an id in the source and assigns the typed view to the target.
 * The back row and the OK button also receive listeners that forward to onViewClicked, and both
 * views are kept. unbind nulls every field, detaches those two listeners, and refuses a second
 * call.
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

public class ForgetPassSetNewPassActivity$$ViewBinder<T extends ForgetPassSetNewPassActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Stores the activity and the two views that carry listeners; a null target means unbind has
   * already run.
   */
  protected static class InnerUnbinder<T extends ForgetPassSetNewPassActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View btnOkView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      // A required lookup fails with this description if the layout lacks the id, so the layout
      // and the field list must stay in step.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // Repeated quick taps are debounced, so one tap on back sends a single onViewClicked call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.msAcount = finder.findRequiredViewAsType(source, R.id.ms_acount, "field 'msAcount'", TextView.class);
      target.etNewpass = finder.findRequiredViewAsType(source, R.id.et_newpass, "field 'etNewpass'", EditText.class);
      target.againPass = finder.findRequiredViewAsType(source, R.id.again_pass, "field 'againPass'", EditText.class);
      // The OK button gets the same forwarding listener, and the activity tells the two controls
      // apart by view id.
      view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
      target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
      btnOkView = view;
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
      // Unbinding twice is an error rather than a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.msAcount = null;
      target.etNewpass = null;
      target.againPass = null;
      target.btnOk = null;

      // The listeners are detached before the view references are dropped, because afterwards
      // there is no handle left to reach them.
      backView.setOnClickListener(null);
      backView = null;
      btnOkView.setOnClickListener(null);
      btnOkView = null;

      this.target = null;
    }
  }
}
