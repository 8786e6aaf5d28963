/*
 * Fills the bound view fields of an AccountSafeActivity from its layout and sends clicks on three
 * rows to the activity's onViewClicked, then undoes that work when unbound. bind creates an
 * InnerUnbinder, and its constructor does every lookup and listener setup right away. The returned
 * Unbinder keeps the target and the three clickable views so unbind can clear the fields and
 * detach the listeners. Unbinding works once: the target reference is cleared at the end, so a
 * second call throws IllegalStateException.
 */
package rt.sngschool.ui.wode;

import android.view.View;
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

public class AccountSafeActivity$$ViewBinder<T extends AccountSafeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds what unbind needs: the activity and private copies of the views that got click
   * listeners. The activity's own fields are nulled first, so these copies are the only way left
   * to reach the views.
   */
  protected static class InnerUnbinder<T extends AccountSafeActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View llChangephoneView;

    private View llPasswordView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent from the source or the view is not an
      // ImageView. The description string only names the field in that failure message.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      View view;
      // Views with a click handler are found once and reused three ways: cast into the field,
      // remembered for unbind, and given a listener. castView takes its target type from the field
      // it is assigned to.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap on back does
      // not run onViewClicked twice in a row.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.tvAccount = finder.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
      target.llAccount = finder.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
      target.tvChangephone = finder.findRequiredViewAsType(source, R.id.tv_changephone, "field 'tvChangephone'", TextView.class);
      // All three listeners call the same onViewClicked, and the activity tells them apart by view
      // id.
      view = finder.findRequiredView(source, R.id.ll_changephone, "field 'llChangephone' and method 'onViewClicked'");
      target.llChangephone = finder.castView(view, R.id.ll_changephone, "field 'llChangephone'");
      llChangephoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvIfsetting = finder.findRequiredViewAsType(source, R.id.tv_ifsetting, "field 'tvIfsetting'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_password, "field 'llPassword' and method 'onViewClicked'");
      target.llPassword = finder.castView(view, R.id.ll_password, "field 'llPassword'");
      llPasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The field is read into a local once, so the null check and the clearing below act on the
      // same reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.tvAccount = null;
      target.llAccount = null;
      target.tvChangephone = null;
      target.llChangephone = null;
      target.tvIfsetting = null;
      target.llPassword = null;

      // Listeners are removed through the saved views, because the activity fields pointing at
      // them are already null.
      backView.setOnClickListener(null);
      backView = null;
      llChangephoneView.setOnClickListener(null);
      llChangephoneView = null;
      llPasswordView.setOnClickListener(null);
      llPasswordView = null;

      // Clearing the target makes this Unbinder spent. Any later unbind call fails the null check
      // above.
      this.target = null;
    }
  }
}
