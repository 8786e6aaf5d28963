/*
 * Connects the views of a GroupChatListActivity to its fields and click handling, and later
 * releases them. bind creates an InnerUnbinder whose constructor finds each required view in the
 * source by id, casts it to the field's type and stores it on the target. The back and more views
 * also get a debouncing click listener that forwards to target.onClick. The unbinder keeps the
 * target and those two clickable views so that unbind can null every field, detach both listeners
 * and then refuse a second call.
 */
package rt.sngschool.ui.banjiquan;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class GroupChatListActivity$$ViewBinder<T extends GroupChatListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GroupChatListActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener set on the back view.
     */
    private View view2131821293;

    /**
     * Held only so unbind can remove the click listener set on the more view.
     */
    private View view2131821762;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws rather than returning null when the id is absent, so a layout
      // without back cannot be bound; the description string names the field and method in that
      // failure message.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
      // pending, so a rapid double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.rcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
      target.more = finder.castView(view, R.id.more, "field 'more'");
      view2131821762 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.etSearchAddressbook = finder.findRequiredViewAsType(source, R.id.etSearchAddressbook, "field 'etSearchAddressbook'", EditText.class);
      target.tvNoResult = finder.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_RefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.ll_null_content = finder.findRequiredViewAsType(source, R.id.ll_null_content, "field 'll_null_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or one after the target was cleared, throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.rcvList = null;
      target.tvMore = null;
      target.more = null;
      target.etSearchAddressbook = null;
      target.tvNoResult = null;
      target.swipeRefreshLayout = null;
      target.ll_null_content = null;

      // Listeners are removed before the references are dropped, so the views no longer hold a
      // callback into the target activity.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;

      // Clearing target last is what makes the guard above trip on any later call.
      this.target = null;
    }
  }
}
