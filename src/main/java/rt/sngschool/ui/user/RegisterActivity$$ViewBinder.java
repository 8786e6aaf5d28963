/*
 * Binds RegisterActivity's views by resource id and routes clicks on twelve of them to the
 * activity's onViewClicked. The constructor does all the binding at once. Each view is looked up
 * in the source, cast and stored in the matching package-visible field of the target. Each
 * clickable view gets a debouncing listener and is also kept in this unbinder. unbind must run at
 * most once: it nulls all twenty-six target fields, detaches the twelve listeners and then drops
 * the target.
 */
package rt.sngschool.ui.user;

import android.view.View;
import android.widget.CheckBox;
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
import rt.sngschool.widget.textview.CSSTextView;

/**
 * Entry point called with the finder and source chosen by the caller. All work happens in the
 * InnerUnbinder constructor, so the returned Unbinder is the only handle for releasing the
 * bindings later.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target plus the twelve views that got click listeners. unbind uses them to
   * detach exactly those listeners; the other fourteen bound views only need their target field
   * cleared.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null here as the sign that the
     * bindings are already released.
     */
    protected T target;

    /**
     * Each ...View field mirrors one clickable target field. It is kept separately so the listener
     * can still be removed in unbind after the target's own field has been set to null.
     */
    private View backView;

    private View tvTeacherView;

    private View tvParentView;

    private View btnGetcodeView;

    private View btnRegisterView;

    private View picCodeView;

    private View tvRegistProtocolView;

    private View tvUseProtocolView;

    private View rlSeeView;

    private View ivCleanpassView;

    private View rlSeeAgainView;

    private View ivCleanpassAgainView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails the bind if the id is missing from the source, so every id here
      // must exist in the inflated layout. The description string names both the field and the
      // click method for that failure message.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      // castView casts to the type of the field it is assigned to (RelativeLayout for back). A
      // mismatch between layout and field type fails the bind instead of surfacing later.
      target.back = finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // All twelve clickable views share this pattern. A debouncing listener drops rapid repeat
      // clicks and forwards the clicked view to onViewClicked, which switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are looked up and cast in one step against the given class.
      // They are not stored in this unbinder because there is no listener to remove.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher' and method 'onViewClicked'");
      target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
      tvTeacherView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivTeacher = finder.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
      view = finder.findRequiredView(source, R.id.tv_parent, "field 'tvParent' and method 'onViewClicked'");
      target.tvParent = finder.castView(view, R.id.tv_parent, "field 'tvParent'");
      tvParentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivParent = finder.findRequiredViewAsType(source, R.id.iv_parent, "field 'ivParent'", ImageView.class);
      target.etVerify = finder.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
      target.btnGetcode = finder.castView(view, R.id.btn_getcode, "field 'btnGetcode'");
      btnGetcodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etPass = finder.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
      target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
      btnRegisterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etPicverify = finder.findRequiredViewAsType(source, R.id.et_picverify, "field 'etPicverify'", EditText.class);
      view = finder.findRequiredView(source, R.id.pic_code, "field 'picCode' and method 'onViewClicked'");
      target.picCode = finder.castView(view, R.id.pic_code, "field 'picCode'");
      picCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.checkBox = finder.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.tv_regist_protocol, "field 'tvRegistProtocol' and method 'onViewClicked'");
      target.tvRegistProtocol = finder.castView(view, R.id.tv_regist_protocol, "field 'tvRegistProtocol'");
      tvRegistProtocolView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_use_protocol, "field 'tvUseProtocol' and method 'onViewClicked'");
      target.tvUseProtocol = finder.castView(view, R.id.tv_use_protocol, "field 'tvUseProtocol'");
      tvUseProtocolView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mCSSTextView = finder.findRequiredViewAsType(source, R.id.css_textview, "field 'mCSSTextView'", CSSTextView.class);
      target.phoneSet = finder.findRequiredViewAsType(source, R.id.phoneSet, "field 'phoneSet'", TextView.class);
      target.ivSee = finder.findRequiredViewAsType(source, R.id.iv_see, "field 'ivSee'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_see, "field 'rlSee' and method 'onViewClicked'");
      target.rlSee = finder.castView(view, R.id.rl_see, "field 'rlSee'");
      rlSeeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_cleanpass, "field 'ivCleanpass' and method 'onViewClicked'");
      target.ivCleanpass = finder.castView(view, R.id.iv_cleanpass, "field 'ivCleanpass'");
      ivCleanpassView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etPassAgain = finder.findRequiredViewAsType(source, R.id.et_pass_again, "field 'etPassAgain'", EditText.class);
      target.ivSeeAgain = finder.findRequiredViewAsType(source, R.id.iv_see_again, "field 'ivSeeAgain'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_see_again, "field 'rlSeeAgain' and method 'onViewClicked'");
      target.rlSeeAgain = finder.castView(view, R.id.rl_see_again, "field 'rlSeeAgain'");
      rlSeeAgainView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_cleanpass_again, "field 'ivCleanpassAgain' and method 'onViewClicked'");
      target.ivCleanpassAgain = finder.castView(view, R.id.iv_cleanpass_again, "field 'ivCleanpassAgain'");
      ivCleanpassAgainView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Bound last but cleared with the others. RegisterActivity reads this view's text as the
      // phone number for the SMS, activation and login requests.
      target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws here rather than dereferencing view fields that were already
      // nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Target fields are cleared first so the activity stops holding views. The listener removal
      // below depends only on this unbinder's own view fields, so the order is safe.
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.tvTeacher = null;
      target.ivTeacher = null;
      target.tvParent = null;
      target.ivParent = null;
      target.etVerify = null;
      target.btnGetcode = null;
      target.etPass = null;
      target.btnRegister = null;
      target.etPicverify = null;
      target.picCode = null;
      target.checkBox = null;
      target.tvRegistProtocol = null;
      target.tvUseProtocol = null;
      target.mCSSTextView = null;
      target.phoneSet = null;
      target.ivSee = null;
      target.rlSee = null;
      target.ivCleanpass = null;
      target.etPassAgain = null;
      target.ivSeeAgain = null;
      target.rlSeeAgain = null;
      target.ivCleanpassAgain = null;
      target.tv_phone = null;

      // Removing each listener drops the anonymous listener's captured reference to target before
      // the view field itself is released.
      backView.setOnClickListener(null);
      backView = null;
      tvTeacherView.setOnClickListener(null);
      tvTeacherView = null;
      tvParentView.setOnClickListener(null);
      tvParentView = null;
      btnGetcodeView.setOnClickListener(null);
      btnGetcodeView = null;
      btnRegisterView.setOnClickListener(null);
      btnRegisterView = null;
      picCodeView.setOnClickListener(null);
      picCodeView = null;
      tvRegistProtocolView.setOnClickListener(null);
      tvRegistProtocolView = null;
      tvUseProtocolView.setOnClickListener(null);
      tvUseProtocolView = null;
      rlSeeView.setOnClickListener(null);
      rlSeeView = null;
      ivCleanpassView.setOnClickListener(null);
      ivCleanpassView = null;
      rlSeeAgainView.setOnClickListener(null);
      rlSeeAgainView = null;
      ivCleanpassAgainView.setOnClickListener(null);
      ivCleanpassAgainView = null;

      // Clearing target last makes any further unbind call hit the IllegalStateException above.
      this.target = null;
    }
  }
}
