/*
 * Binds the order detail screen's seventeen view fields and wires three of them, the back view,
 * to_appraise and btnToCoupon, to onViewClicked. All lookups happen at once in the InnerUnbinder
 * constructor, so any id absent from the source layout makes binding fail before the activity uses
 * a field. unbind reverses the work in the same field order, removes the three listeners and then
 * clears target, so a repeated call throws.
 */
package rt.sngschool.ui.wode;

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

public class MyOrderDetailActivity$$ViewBinder<T extends MyOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyOrderDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; a null value is how a second unbind
     * is detected.
     */
    protected T target;

    /**
     * Each of these three views carries a listener, and it is kept so that unbind can remove that
     * listener after the target's fields are cleared.
     */
    private View backView;

    private View toAppraiseView;

    private View btnToCouponView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      // findRequiredView plus castView is used for clickable views because the raw view must be
      // kept for its listener, while the cast result fills the typed field.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.tvBianhao = finder.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tvBianhao'", TextView.class);
      target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvTiyan = finder.findRequiredViewAsType(source, R.id.tv_tiyan, "field 'tvTiyan'", TextView.class);
      // to_appraise keeps its underscore name, and the quoted field name in the message matches
      // it, so a failed lookup names the real field.
      view = finder.findRequiredView(source, R.id.to_appraise, "field 'to_appraise' and method 'onViewClicked'");
      target.to_appraise = finder.castView(view, R.id.to_appraise, "field 'to_appraise'");
      toAppraiseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTobeuse = finder.findRequiredViewAsType(source, R.id.tv_tobeuse, "field 'tvTobeuse'", TextView.class);
      target.ivCodepic = finder.findRequiredViewAsType(source, R.id.iv_codepic, "field 'ivCodepic'", ImageView.class);
      target.tvBeginTime = finder.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
      target.tvEndtime = finder.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.llCode = finder.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_to_coupon, "field 'btnToCoupon' and method 'onViewClicked'");
      target.btnToCoupon = finder.castView(view, R.id.btn_to_coupon, "field 'btnToCoupon'");
      btnToCouponView = view;
      // All three listeners call the same onViewClicked, which tells the sources apart by view id.
      // The shared debouncing drops a second click that lands before the first click's re-enable
      // step runs, even across different views.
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
      // Throws instead of returning quietly, so a double unbind shows up as an error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.tvBianhao = null;
      target.ivLogo = null;
      target.tvName = null;
      target.tvTiyan = null;
      target.to_appraise = null;
      target.tvTobeuse = null;
      target.ivCodepic = null;
      target.tvBeginTime = null;
      target.tvEndtime = null;
      target.tvAddress = null;
      target.tvTime = null;
      target.llCode = null;
      target.btnToCoupon = null;

      backView.setOnClickListener(null);
      backView = null;
      toAppraiseView.setOnClickListener(null);
      toAppraiseView = null;
      btnToCouponView.setOnClickListener(null);
      btnToCouponView = null;

      this.target = null;
    }
  }
}
