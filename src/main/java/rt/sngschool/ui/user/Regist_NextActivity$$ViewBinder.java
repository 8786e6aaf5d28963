/*
 * Binds each view of the password-setting screen into the activity's fields and sends clicks on
 * six of those views to the activity's single onViewClicked handler. bind only creates an
 * InnerUnbinder, whose constructor does all the work: it looks up every view in source through
 * finder, casts it to the field's type, and for the clickable views also keeps the view in a
 * private field and attaches a listener. unbind reverses this by nulling the activity's fields,
 * detaching the listeners from the kept views and dropping the target, so it can run only once.
 */
package rt.sngschool.ui.user;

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

public class Regist_NextActivity$$ViewBinder<T extends Regist_NextActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder is the only object that later detaches the click listeners; if the
    // caller discards it, the listeners stay attached for the life of the views.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * A non-null target means the bindings are live; unbind sets it to null, and that null is the
   * guard against a second unbind.
   */
  protected static class InnerUnbinder<T extends Regist_NextActivity> implements Unbinder {
    protected T target;

    /**
     * These six fields keep the clickable views so unbind can still reach them after the
     * activity's own fields have been nulled.
     */
    private View view2131821293;

    private View view2131820936;

    private View view2131821849;

    private View view2131821851;

    private View view2131821595;

    private View view2131821853;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // ButterKnife's required lookups throw if the id is missing from source or if the view has a
      // different type, so the layout must contain every id used here.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      // The clickable views are fetched untyped and then cast, because the same View object both
      // fills the activity field and is stored below for listener removal.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // ButterKnife's debouncing listener drops a rapid repeat click before doClick runs. All six
      // listeners call the same onViewClicked, which chooses the action by the view's id.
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
      target.textView7 = finder.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
      target.againPass = finder.findRequiredViewAsType(source, R.id.again_pass, "field 'againPass'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
      target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
      view2131820936 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_newpass_see, "field 'rlNewpassSee' and method 'onViewClicked'");
      target.rlNewpassSee = (RelativeLayout) finder.castView(view, R.id.rl_newpass_see, "field 'rlNewpassSee'");
      view2131821849 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_againpass_see, "field 'rlAgainpassSee' and method 'onViewClicked'");
      target.rlAgainpassSee = (RelativeLayout) finder.castView(view, R.id.rl_againpass_see, "field 'rlAgainpassSee'");
      view2131821851 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivNewpass = finder.findRequiredViewAsType(source, R.id.iv_newpass, "field 'ivNewpass'", ImageView.class);
      target.ivAgainpass = finder.findRequiredViewAsType(source, R.id.iv_againpass, "field 'ivAgainpass'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_cleanpass, "field 'ivCleanpass' and method 'onViewClicked'");
      target.ivCleanpass = (ImageView) finder.castView(view, R.id.iv_cleanpass, "field 'ivCleanpass'");
      view2131821595 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_cleanpassagain, "field 'ivCleanpassagain' and method 'onViewClicked'");
      target.ivCleanpassagain = (ImageView) finder.castView(view, R.id.iv_cleanpassagain, "field 'ivCleanpassagain'");
      view2131821853 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A second call fails loudly here instead of hitting null views further down.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The activity's fields are cleared first, so from here on only this unbinder's own fields
      // still reach the clickable views.
      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.msAcount = null;
      target.etNewpass = null;
      target.textView7 = null;
      target.againPass = null;
      target.btnOk = null;
      target.rlNewpassSee = null;
      target.rlAgainpassSee = null;
      target.ivNewpass = null;
      target.ivAgainpass = null;
      target.ivCleanpass = null;
      target.ivCleanpassagain = null;

      // Removing each listener stops the anonymous listener from keeping target reachable through
      // the view.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131820936.setOnClickListener(null);
      view2131820936 = null;
      view2131821849.setOnClickListener(null);
      view2131821849 = null;
      view2131821851.setOnClickListener(null);
      view2131821851 = null;
      view2131821595.setOnClickListener(null);
      view2131821595 = null;
      view2131821853.setOnClickListener(null);
      view2131821853 = null;

      // Dropping target marks the bindings as cleared and lets the activity be collected.
      this.target = null;
    }
  }
}
