/*
 * Connects the coupon search result screen's fields to the views in its layout and wires the back
 * area to the screen's click handler; unbind releases them. The InnerUnbinder constructor performs
 * every lookup at once, so the layout must already be set on the source. Only the back view gets a
 * listener, and it is kept in a field just so unbind can remove it. A second unbind throws, since
 * target is already null.
 */
package rt.sngschool.ui.huodong;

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

public class CouponSearchResultActivity$$ViewBinder<T extends CouponSearchResultActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CouponSearchResultActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // Clicks pass through a debouncing listener to onViewClicked, which acts only on the back
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.rcv = finder.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
      target.llNullContent = finder.findRequiredViewAsType(source, R.id.ll_null_content, "field 'llNullContent'", LinearLayout.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_RefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    /**
     * Nulls the seven bound fields, detaches the back listener, and nulls target last. That null
     * is the flag that makes a repeated unbind fail.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.rcv = null;
      target.llNullContent = null;
      target.swipeRefreshLayout = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
