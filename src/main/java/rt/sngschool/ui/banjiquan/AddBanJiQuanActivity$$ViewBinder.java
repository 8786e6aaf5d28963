/*
 * Connects the activity's layout views to its fields and routes clicks on the back view to the
 * activity's onClick. bind hands all the work to an InnerUnbinder, whose constructor finds each
 * view by id, casts it and stores it on the target. unbind reverses that by nulling the fields and
 * detaching the click listener, and it can run only once per binding.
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
import rt.sngschool.widget.MySwipeRefreshLayout;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class AddBanJiQuanActivity$$ViewBinder<T extends AddBanJiQuanActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the back view so that unbind can clear both, even after the target's own
   * back field has been nulled.
   */
  protected static class InnerUnbinder<T extends AddBanJiQuanActivity> implements Unbinder {
    protected T target;

    /**
     * A separate reference to the back view, because unbind nulls target.back before it removes
     * the listener from that view.
     */
    private View backView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and method that need this view, and the finder uses
      // it when the required view is absent from the layout.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
      target.back = finder.<RelativeLayout>castView(view, R.id.back, "field 'back'");
      backView = view;
      // A debouncing listener suppresses rapid repeat clicks, so one tap on back reaches onClick
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tv_no_result = finder.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tv_no_result'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.rcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
      target.searchbar = finder.findRequiredViewAsType(source, R.id.etSearchbanji, "field 'searchbar'", EditText.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_RefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is cleared at the end of unbind, so a second call fails here instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.tv_no_result = null;
      target.toolbar = null;
      target.rcvList = null;
      target.searchbar = null;
      target.swipeRefreshLayout = null;

      backView.setOnClickListener(null);
      backView = null;

      // Nulling the target marks the binding as cleared and lets the activity be released.
      this.target = null;
    }
  }
}
