/*
 * Binds the views of CreateGroupActivity's layout into its fields and sends clicks on the back and
 * more views to its onViewClicked method. bind creates an InnerUnbinder, and that constructor does
 * every lookup at once. The Unbinder it returns later clears the same fields and click listeners.
 * Every lookup is required, so a missing view ID makes binding fail instead of leaving a field
 * null.
 */
package rt.sngschool.ui.banjiquan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.SearchBar;
import rt.sngschool.widget.SideBar;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class CreateGroupActivity$$ViewBinder<T extends CreateGroupActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding happens in the constructor, so the activity's fields are filled by the time this
    // returns.
    return new CreateGroupActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CreateGroupActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the back view, because the target's
     * own field is cleared separately.
     */
    private View view2131821293;

    /**
     * Holds the more view for the same reason, so that its listener can be removed in unbind.
     */
    private View view2131821762;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // The debouncing listener drops a rapid second tap. Both listeners pass the clicked view
      // along, so onViewClicked can tell back from more by its ID.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
      target.more = (RelativeLayout) finder.castView(view, R.id.more, "field 'more'");
      view2131821762 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.rcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
      target.tvNoResult = finder.findRequiredViewAsType(source, R.id.noResult, "field 'tvNoResult'", TextView.class);
      target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
      target.sidebar = finder.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      target.etSearchAddressbook = finder.findRequiredViewAsType(source, R.id.etSearchAddressbook, "field 'etSearchAddressbook'", SearchBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws here, because target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.ivMore = null;
      target.more = null;
      target.toolbar = null;
      target.rcvList = null;
      target.tvNoResult = null;
      target.dialog = null;
      target.sidebar = null;
      target.tvMore = null;
      target.etSearchAddressbook = null;

      // Listeners are removed before the view references are dropped. Once the target fields are
      // null, these stored views are the only handles left to them.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;

      this.target = null;
    }
  }
}
