/*
 * Connects the check-receive screen's fields to the views in its layout, and wires the back area
 * and the receive button to the screen's click handler; unbind later releases all of it. bind
 * creates an InnerUnbinder, whose constructor does every lookup at once, so the layout must
 * already be set on the source. The two clickable views are kept in private fields only so that
 * unbind can clear their listeners. A second unbind throws, because the target reference is
 * already gone by then.
 */
package rt.sngschool.ui.huodong;

import android.view.View;
import android.widget.Button;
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

public class CheckReceiveActivity$$ViewBinder<T extends CheckReceiveActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckReceiveActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View btnReceiveView;

    /**
     * Each findRequired call resolves one id against source. The description string names the
     * field, and the method where there is one, and it is used in the error raised when that view
     * is missing or has the wrong type.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // Taps pass through a debouncing listener to onViewClicked, which tells the back area and
      // the receive button apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.ivCoupon = finder.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvGettime = finder.findRequiredViewAsType(source, R.id.tv_gettime, "field 'tvGettime'", TextView.class);
      target.tvEndtime = finder.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_receive, "field 'btnReceive' and method 'onViewClicked'");
      target.btnReceive = (Button) finder.castView(view, R.id.btn_receive, "field 'btnReceive'");
      btnReceiveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    }

    /**
     * Clears every bound field so the screen no longer holds its views, then detaches both click
     * listeners. target is nulled last, and it is the flag that the check at the top reads to
     * detect a repeated unbind.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.ivCoupon = null;
      target.tvName = null;
      target.tvGettime = null;
      target.tvEndtime = null;
      target.tvAddress = null;
      target.btnReceive = null;
      target.rootLayout = null;

      backView.setOnClickListener(null);
      backView = null;
      btnReceiveView.setOnClickListener(null);
      btnReceiveView = null;

      this.target = null;
    }
  }
}
