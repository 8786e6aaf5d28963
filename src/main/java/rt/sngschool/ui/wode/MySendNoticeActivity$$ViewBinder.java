/*
 * Binds MySendNoticeActivity's views by id and sends clicks on the back and more rows to its
 * onClick. bind does all of its work in the InnerUnbinder constructor. The constructor looks up
 * each required view with the Finder, casts it and stores it in the activity's field. It keeps the
 * two clickable views privately and gives them debouncing listeners. unbind nulls the fields,
 * detaches both listeners and clears target, and throws if it is called again.
 */
package rt.sngschool.ui.wode;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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

public class MySendNoticeActivity$$ViewBinder<T extends rt.sngschool.ui.wode.MySendNoticeActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends rt.sngschool.ui.wode.MySendNoticeActivity> implements Unbinder {
    /**
     * Non-null until unbind; its null state is what marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept here as well as in the activity's back field, so unbind can detach the listener after
     * it clears that field.
     */
    private View view2131821293;

    private View view2131821762;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails with this description in its message if the layout lacks the id,
      // rather than leaving back null.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // Debouncing drops taps that arrive before the listener re-enables itself, so one double tap
      // starts one action.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      // The list, refresh layout and empty-content view are bound by type only; the activity sets
      // up their behaviour itself.
      target.rcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_RefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
      target.more = (RelativeLayout) finder.castView(view, R.id.more, "field 'more'");
      view2131821762 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ll_null_content = finder.findRequiredViewAsType(source, R.id.ll_null_content, "field 'll_null_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Without this guard a second call would reach setOnClickListener on views that are already
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.rcvList = null;
      target.swipeRefreshLayout = null;
      target.ivMore = null;
      target.tvMore = null;
      target.more = null;
      target.ll_null_content = null;

      // Clearing the listeners drops the views' references to the activity through the anonymous
      // listeners.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;

      this.target = null;
    }
  }
}
