/*
 * Binds the forgot-password screen's views and click handlers. bind hands the target and source to
 * a new InnerUnbinder, and its constructor does all the work. For each resource id it looks up the
 * view and stores it in the matching field on the activity. For ten of those views it also keeps a
 * reference of its own and attaches a click listener that forwards to target.onViewClicked. unbind
 * later reverses all of this: it nulls the activity's fields, detaches those listeners and drops
 * its own references, so it can succeed only once per bind.
 */
package rt.sngschool.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding happens inside the InnerUnbinder constructor, and the returned object is the
    // only handle that can later clear these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; a null target is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Each clickable view is kept here as well as in the activity's field, so unbind can still
     * reach it to detach its listener after it has nulled the activity's fields.
     */
    private View backView;

    private View picCodeView;

    private View btnGetcodeView;

    private View btnOkView;

    private View tvTeacherView;

    private View tvParentView;

    private View ivCleanphoneView;

    private View ivCleanpassView;

    private View rlSeeView;

    private View llPhonesetView;

    /**
     * Every required lookup throws when the id is absent from the bound layout, and the quoted
     * description goes into that error. A layout that drops or renames any of these ids therefore
     * fails here at bind time, not later as a NullPointerException in the activity.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      // Views that also take clicks are fetched untyped, cast separately into the activity field,
      // and remembered locally before their listener is attached; every clickable view below
      // follows the same steps.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // Every listener forwards to the one onViewClicked, which tells views apart by getId, so
      // adding a clickable view here also needs a matching case in that switch.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.etPicverify = finder.findRequiredViewAsType(source, R.id.et_picverify, "field 'etPicverify'", EditText.class);
      view = finder.findRequiredView(source, R.id.pic_code, "field 'picCode' and method 'onViewClicked'");
      target.picCode = (ImageView) finder.castView(view, R.id.pic_code, "field 'picCode'");
      picCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etVerify = finder.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
      target.btnGetcode = (TextView) finder.castView(view, R.id.btn_getcode, "field 'btnGetcode'");
      btnGetcodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etPass = finder.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
      target.btnOk = (TextView) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
      btnOkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher' and method 'onViewClicked'");
      target.tvTeacher = (TextView) finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
      tvTeacherView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_parent, "field 'tvParent' and method 'onViewClicked'");
      target.tvParent = (TextView) finder.castView(view, R.id.tv_parent, "field 'tvParent'");
      tvParentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivTeacher = finder.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
      target.ivParent = finder.findRequiredViewAsType(source, R.id.iv_parent, "field 'ivParent'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_cleanphone, "field 'ivCleanphone' and method 'onViewClicked'");
      target.ivCleanphone = (ImageView) finder.castView(view, R.id.iv_cleanphone, "field 'ivCleanphone'");
      ivCleanphoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_cleanpass, "field 'ivCleanpass' and method 'onViewClicked'");
      target.ivCleanpass = (ImageView) finder.castView(view, R.id.iv_cleanpass, "field 'ivCleanpass'");
      ivCleanpassView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivSee = finder.findRequiredViewAsType(source, R.id.iv_see, "field 'ivSee'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_see, "field 'rlSee' and method 'onViewClicked'");
      target.rlSee = (RelativeLayout) finder.castView(view, R.id.rl_see, "field 'rlSee'");
      rlSeeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvPhoneSet = finder.findRequiredViewAsType(source, R.id.tv_phone_set, "field 'tvPhoneSet'", TextView.class);
      // The description uses the activity's actual field name, ll_phoneset; these strings only
      // feed error messages, so they must track field renames to stay accurate.
      view = finder.findRequiredView(source, R.id.ll_phoneset, "field 'll_phoneset' and method 'onViewClicked'");
      target.ll_phoneset = (LinearLayout) finder.castView(view, R.id.ll_phoneset, "field 'll_phoneset'");
      llPhonesetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Clears in a fixed order: first the activity's view fields, then each kept view's click
     * listener along with its reference, and finally target itself.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and fails here, before it can call
      // setOnClickListener on view references that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.etPhone = null;
      target.etPicverify = null;
      target.picCode = null;
      target.etVerify = null;
      target.btnGetcode = null;
      target.etPass = null;
      target.btnOk = null;
      target.tvTeacher = null;
      target.tvParent = null;
      target.ivTeacher = null;
      target.ivParent = null;
      target.ivCleanphone = null;
      target.ivCleanpass = null;
      target.ivSee = null;
      target.rlSee = null;
      target.tvPhoneSet = null;
      target.ll_phoneset = null;

      // Each anonymous listener captures target. Removing it means a view that is still referenced
      // elsewhere no longer keeps the activity reachable through its click handler.
      backView.setOnClickListener(null);
      backView = null;
      picCodeView.setOnClickListener(null);
      picCodeView = null;
      btnGetcodeView.setOnClickListener(null);
      btnGetcodeView = null;
      btnOkView.setOnClickListener(null);
      btnOkView = null;
      tvTeacherView.setOnClickListener(null);
      tvTeacherView = null;
      tvParentView.setOnClickListener(null);
      tvParentView = null;
      ivCleanphoneView.setOnClickListener(null);
      ivCleanphoneView = null;
      ivCleanpassView.setOnClickListener(null);
      ivCleanpassView = null;
      rlSeeView.setOnClickListener(null);
      rlSeeView = null;
      llPhonesetView.setOnClickListener(null);
      llPhonesetView = null;

      // Nulled last, so the guard above only reports cleared bindings once every earlier step has
      // run to the end.
      this.target = null;
    }
  }
}
