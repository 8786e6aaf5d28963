/*
 * Binds the Login screen's views and click handling through Butter Knife's Finder, and later
 * undoes that binding. bind does no lookups itself. It returns an InnerUnbinder whose constructor
 * finds each required view by id, casts it and assigns it to the matching field on the target.
 * Nine of those views also get a DebouncingOnClickListener that forwards to target.onClick, and
 * each is kept in a view field so unbind can detach it. unbind nulls all 22 target fields, clears
 * the nine listeners and drops the target, so a second call throws IllegalStateException.
 */
package rt.sngschool.ui.user;

import android.view.View;
import android.widget.Button;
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

/**
 * 登录
 */
public class Login$$ViewBinder<T extends Login> implements ViewBinder<T> {
  /**
   * source is whatever the Finder searches for views. Because every lookup runs inside the
   * InnerUnbinder constructor, the returned Unbinder is the only handle for releasing the views
   * and listeners.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound target until unbind. The click listeners capture the constructor's final
   * target parameter, not this field, so nulling the field alone would not stop clicks reaching
   * the activity.
   */
  protected static class InnerUnbinder<T extends Login> implements Unbinder {
    protected T target;

    /**
     * Each viewNNNNNNNNNN field holds one clickable view purely so unbind can remove its listener;
     * the nine fields pair with the nine views given listeners in the constructor.
     */
    private View view2131821695;

    private View view2131821751;

    private View view2131821749;

    private View view2131821755;

    private View view2131821750;

    private View view2131821293;

    private View view2131821588;

    private View view2131821595;

    private View view2131821593;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Clickable views use findRequiredView followed by castView, because the untyped view is
      // needed again below for the listener. If the id is missing, the lookup fails with the
      // quoted description, which names both the field and the method.
      view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
      target.login = finder.castView(view, R.id.login, "field 'login'");
      view2131821749 = view;
      // Every listener sends its clicks to the single target.onClick, which tells the sources
      // apart by view id. Debouncing collapses rapid repeated taps, so a double tap on the login
      // button does not start two requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher' and method 'onClick'");
      target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
      view2131821695 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_jiazhang, "field 'tvJiazhang' and method 'onClick'");
      target.tvJiazhang = finder.castView(view, R.id.tv_jiazhang, "field 'tvJiazhang'");
      view2131821751 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views that only need a field use findRequiredViewAsType, which does the lookup and the
      // cast to the given class in one call.
      target.ivTeacher = finder.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
      target.ivJiazhang = finder.findRequiredViewAsType(source, R.id.iv_jiazhang, "field 'ivJiazhang'", ImageView.class);
      target.llPhone = finder.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
      target.llPwd = finder.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onClick'");
      target.tvRegist = finder.castView(view, R.id.tv_regist, "field 'tvRegist'");
      view2131821755 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
      target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
      view2131821750 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.etPass = finder.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
      target.ivBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_cleanphone, "field 'ivCleanphone' and method 'onClick'");
      target.ivCleanphone = finder.castView(view, R.id.iv_cleanphone, "field 'ivCleanphone'");
      view2131821588 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_cleanpass, "field 'ivCleanpass' and method 'onClick'");
      target.ivCleanpass = finder.castView(view, R.id.iv_cleanpass, "field 'ivCleanpass'");
      view2131821595 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ivSee = finder.findRequiredViewAsType(source, R.id.iv_see, "field 'ivSee'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_see, "field 'rlSee' and method 'onClick'");
      target.rlSee = finder.castView(view, R.id.rl_see, "field 'rlSee'");
      view2131821593 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llInputPass = finder.findRequiredViewAsType(source, R.id.ll_input_pass, "field 'llInputPass'", LinearLayout.class);
      target.phoneSet = finder.findRequiredViewAsType(source, R.id.phoneSet, "field 'phoneSet'", TextView.class);
      target.ll_toot = finder.findRequiredViewAsType(source, R.id.ll_toot, "field 'll_toot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is nulled at the end of unbind, so this check turns a repeated unbind into an
      // exception rather than a silent second pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields means the activity no longer points at views after unbinding. The
      // fields are cleared in the same order in which they were bound.
      target.login = null;
      target.tvTeacher = null;
      target.tvJiazhang = null;
      target.ivTeacher = null;
      target.ivJiazhang = null;
      target.llPhone = null;
      target.llPwd = null;
      target.tvRegist = null;
      target.tvForgetPwd = null;
      target.etName = null;
      target.etPass = null;
      target.ivBg = null;
      target.ivBack = null;
      target.back = null;
      target.ivIcon = null;
      target.ivCleanphone = null;
      target.ivCleanpass = null;
      target.ivSee = null;
      target.rlSee = null;
      target.llInputPass = null;
      target.phoneSet = null;
      target.ll_toot = null;

      // The listeners capture the target, so each one is detached before its holder field is
      // cleared; otherwise the views would keep the activity reachable.
      view2131821749.setOnClickListener(null);
      view2131821749 = null;
      view2131821695.setOnClickListener(null);
      view2131821695 = null;
      view2131821751.setOnClickListener(null);
      view2131821751 = null;
      view2131821755.setOnClickListener(null);
      view2131821755 = null;
      view2131821750.setOnClickListener(null);
      view2131821750 = null;
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821588.setOnClickListener(null);
      view2131821588 = null;
      view2131821595.setOnClickListener(null);
      view2131821595 = null;
      view2131821593.setOnClickListener(null);
      view2131821593 = null;

      // Cleared last, which arms the guard above for any later call.
      this.target = null;
    }
  }
}
