/*
 * Binds PerfectInfoActivity's views into its fields and sends clicks on the back view and the
 * confirm button to onViewClicked. It keeps those two views so unbind can remove their listeners
 * and null every bound field. Each binding can be released once; a second unbind throws because
 * target is already null.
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

public class PerfectInfoActivity$$ViewBinder<T extends rt.sngschool.ui.user.PerfectInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends rt.sngschool.ui.user.PerfectInfoActivity> implements Unbinder {
    /**
     * Null after unbind, which is the state the guard in unbind checks.
     */
    protected T target;

    /**
     * Back view, kept so its listener can be removed; view2131820821 holds the confirm button for
     * the same reason.
     */
    private View view2131821293;

    private View view2131820821;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      // Fetched into the local so the same view is cast into the field and given the listener.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.etIdCard = finder.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
      target.btnSure = (Button) finder.castView(view, R.id.btn_sure, "field 'btnSure'");
      view2131820821 = view;
      // Both listeners call one method, and the activity switches on the view id.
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.etIdCard = null;
      target.btnSure = null;

      // Listeners are removed before the references are dropped because they capture target.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131820821.setOnClickListener(null);
      view2131820821 = null;

      this.target = null;
    }
  }
}
