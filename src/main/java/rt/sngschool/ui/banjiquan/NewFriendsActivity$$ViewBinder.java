/*
 * Connects the views of a NewFriendsActivity to its fields and releases them. The InnerUnbinder
 * constructor finds each required view in the source by id, casts it and assigns it to the target.
 * back and rlPhoneContact also get a debouncing click listener that calls target.onClick. unbind
 * nulls the six fields, detaches those two listeners and clears the target, so a second call
 * throws.
 */
package rt.sngschool.ui.banjiquan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class NewFriendsActivity$$ViewBinder<T extends NewFriendsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewFriendsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener set on the back view.
     */
    private View view2131821293;

    /**
     * Kept so unbind can remove the listener set on the rl_phone_contact view.
     */
    private View view2131821799;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.etSearchAddressbook = finder.findRequiredViewAsType(source, R.id.etSearchAddressbook, "field 'etSearchAddressbook'", EditText.class);
      // rl_phone_contact is required, so binding fails if the layout lacks it; its clicks reach
      // onClick the same way as those on back.
      view = finder.findRequiredView(source, R.id.rl_phone_contact, "field 'rlPhoneContact' and method 'onClick'");
      target.rlPhoneContact = finder.castView(view, R.id.rl_phone_contact, "field 'rlPhoneContact'");
      view2131821799 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.rcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice, since target is cleared at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.etSearchAddressbook = null;
      target.rlPhoneContact = null;
      target.rcvList = null;

      // Detaching the listeners stops these views from calling into the target after unbind.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821799.setOnClickListener(null);
      view2131821799 = null;

      this.target = null;
    }
  }
}
