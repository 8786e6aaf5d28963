/*
 * Connects a ShopActivity to the views of its inflated layout and later disconnects it. bind
 * creates an InnerUnbinder whose constructor looks up every view by resource id through the Finder
 * and stores it in the matching field of the activity. Six of those views get a debounced click
 * listener that forwards to the activity's onViewClicked. The unbinder keeps those six views in
 * its own fields so that unbind can remove their listeners, null the activity's view fields and
 * drop the target. Each binding can be unbound only once.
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
import rt.sngschool.widget.ratingbar.ProperRatingBar;
import rt.sngschool.widget.scrollview.ScrollViewInertia;

public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ViewBinder<T> {
  /**
   * Each call returns a fresh unbinder, and all views are resolved inside its constructor, so the
   * source must already hold the inflated layout when this runs; ShopActivity calls
   * ButterKnife.bind right after setContentView.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views for the life of one binding; a non-null target also
   * marks that unbind has not yet run.
   */
  protected static class InnerUnbinder<T extends ShopActivity> implements Unbinder {
    protected T target;

    /**
     * These six fields keep the views that received click listeners, so unbind can still reach
     * them to remove the listeners after the activity's own fields have been nulled.
     */
    private View backView;

    private View tvCommentNumView;

    private View llJigouAddressView;

    private View tvMoreView;

    private View llMoreteacherView;

    private View tvMoreCommentView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The third argument of every lookup describes the field, and the handler method when one is
      // wired, and is the text the Finder reports when the id is missing or the view has the wrong
      // type.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      View view;
      // For clickable views the raw View is fetched first and then cast for the typed field, so
      // the same object can also be kept untyped for removing its listener.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // doClick passes the clicked view itself, so onViewClicked can branch on its id; all six
      // listeners lead to that one handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      // line is declared as a plain View, so it is fetched without a type check.
      target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
      target.ivShopLogo = finder.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
      target.tvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
      target.jgRatingBar = finder.findRequiredViewAsType(source, R.id.jgRatingBar, "field 'jgRatingBar'", ProperRatingBar.class);
      view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum' and method 'onViewClicked'");
      target.tvCommentNum = (TextView) finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
      tvCommentNumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivRenzheng = finder.findRequiredViewAsType(source, R.id.iv_renzheng, "field 'ivRenzheng'", ImageView.class);
      target.shopphoto_rcv = finder.findRequiredViewAsType(source, R.id.shopphoto_rcv, "field 'shopphoto_rcv'", RecyclerView.class);
      target.llShopPhoto = finder.findRequiredViewAsType(source, R.id.ll_shop_photo, "field 'llShopPhoto'", LinearLayout.class);
      target.tvShopAddress = finder.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_jigou_address, "field 'llJigouAddress' and method 'onViewClicked'");
      target.llJigouAddress = (LinearLayout) finder.castView(view, R.id.ll_jigou_address, "field 'llJigouAddress'");
      llJigouAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ll_top_view = finder.findRequiredViewAsType(source, R.id.ll_top_view, "field 'll_top_view'", LinearLayout.class);
      target.rcvAddress = finder.findRequiredViewAsType(source, R.id.rcv_address, "field 'rcvAddress'", RecyclerView.class);
      target.shopRcv = finder.findRequiredViewAsType(source, R.id.shop_rcv, "field 'shopRcv'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
      target.tvMore = (TextView) finder.castView(view, R.id.tv_more, "field 'tvMore'");
      tvMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTeacherTotal = finder.findRequiredViewAsType(source, R.id.tv_teacher_total, "field 'tvTeacherTotal'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_moreteacher, "field 'llMoreteacher' and method 'onViewClicked'");
      target.llMoreteacher = (LinearLayout) finder.castView(view, R.id.ll_moreteacher, "field 'llMoreteacher'");
      llMoreteacherView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rcvTeacher = finder.findRequiredViewAsType(source, R.id.rcv_teacher, "field 'rcvTeacher'", RecyclerView.class);
      target.rcv_comment = finder.findRequiredViewAsType(source, R.id.rcv_comment, "field 'rcv_comment'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_more_comment, "field 'tvMoreComment' and method 'onViewClicked'");
      target.tvMoreComment = (TextView) finder.castView(view, R.id.tv_more_comment, "field 'tvMoreComment'");
      tvMoreCommentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tv_store_info = finder.findRequiredViewAsType(source, R.id.tv_store_info, "field 'tv_store_info'", TextView.class);
      target.shopScroll = finder.findRequiredViewAsType(source, R.id.shop_scroll, "field 'shopScroll'", ScrollViewInertia.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_RefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind fails here instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.line = null;
      target.ivShopLogo = null;
      target.tvShopName = null;
      target.jgRatingBar = null;
      target.tvCommentNum = null;
      target.ivRenzheng = null;
      target.shopphoto_rcv = null;
      target.llShopPhoto = null;
      target.tvShopAddress = null;
      target.llJigouAddress = null;
      target.ll_top_view = null;
      target.rcvAddress = null;
      target.shopRcv = null;
      target.tvMore = null;
      target.tvTeacherTotal = null;
      target.tv_time = null;
      target.llMoreteacher = null;
      target.rcvTeacher = null;
      target.rcv_comment = null;
      target.tvMoreComment = null;
      target.tv_store_info = null;
      target.shopScroll = null;
      target.swipeRefreshLayout = null;

      // Removing the listeners matters because each anonymous listener holds the target activity,
      // and the view would otherwise keep it reachable.
      backView.setOnClickListener(null);
      backView = null;
      tvCommentNumView.setOnClickListener(null);
      tvCommentNumView = null;
      llJigouAddressView.setOnClickListener(null);
      llJigouAddressView = null;
      tvMoreView.setOnClickListener(null);
      tvMoreView = null;
      llMoreteacherView.setOnClickListener(null);
      llMoreteacherView = null;
      tvMoreCommentView.setOnClickListener(null);
      tvMoreCommentView = null;

      // Target is cleared last, so any later unbind call hits the check above.
      this.target = null;
    }
  }
}
