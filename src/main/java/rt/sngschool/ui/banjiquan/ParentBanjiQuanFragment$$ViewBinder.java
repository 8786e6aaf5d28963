/*
 * Connects ParentBanjiQuanFragment's view fields to the views of an inflated layout, and later
 * disconnects them. bind hands the finder, target and source to InnerUnbinder. Its constructor
 * looks up every view by id, stores it in the fragment's field, and gives five of the views a
 * click listener that forwards to the fragment's onViewClicked. The returned Unbinder keeps those
 * five views so that unbind can null the fragment's fields and detach each listener, and it may be
 * called only once per bind.
 */
package rt.sngschool.ui.banjiquan;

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

/**
 * Implements ButterKnife's ViewBinder for the fragment; T may be the fragment or a subclass, since
 * every field is reached through the upper bound.
 */
public class ParentBanjiQuanFragment$$ViewBinder<T extends ParentBanjiQuanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns one binding: it holds the target and the five click views from construction until unbind
   * clears them all.
   */
  protected static class InnerUnbinder<T extends ParentBanjiQuanFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on this view; the other four click-view
     * fields below serve the same purpose for their views.
     */
    private View moreClickView;

    private View rlTongxunluClickView;

    private View rlQuanliaoClickView;

    private View rlClassphotoClickView;

    private View tvNewMessageClickView;

    /**
     * Each required lookup throws if the id is missing from source or the view has the wrong type,
     * and the quoted field description is what the error message names; so the layout must contain
     * every id used here.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.fake_status_bar = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      // A view that is both a field and a click target is fetched untyped first and then cast, so
      // the same View object can get the listener and be remembered for unbind.
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
      target.more = (RelativeLayout) finder.castView(view, R.id.more, "field 'more'");
      moreClickView = view;
      // ButterKnife's debouncing listener drops repeated clicks arriving in quick succession;
      // doClick passes the clicked view on so onViewClicked can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivMore2 = finder.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
      target.tvMore2 = finder.findRequiredViewAsType(source, R.id.tv_more2, "field 'tvMore2'", TextView.class);
      target.more2 = finder.findRequiredViewAsType(source, R.id.more2, "field 'more2'", RelativeLayout.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.ivTxl = finder.findRequiredViewAsType(source, R.id.iv_txl, "field 'ivTxl'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_tongxunlu, "field 'rlTongxunlu' and method 'onViewClicked'");
      target.rlTongxunlu = (RelativeLayout) finder.castView(view, R.id.rl_tongxunlu, "field 'rlTongxunlu'");
      rlTongxunluClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivQl = finder.findRequiredViewAsType(source, R.id.iv_ql, "field 'ivQl'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_quanliao, "field 'rlQuanliao' and method 'onViewClicked'");
      target.rlQuanliao = (RelativeLayout) finder.castView(view, R.id.rl_quanliao, "field 'rlQuanliao'");
      rlQuanliaoClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_classphoto, "field 'rlClassphoto' and method 'onViewClicked'");
      target.rlClassphoto = (RelativeLayout) finder.castView(view, R.id.rl_classphoto, "field 'rlClassphoto'");
      rlClassphotoClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llTool = finder.findRequiredViewAsType(source, R.id.ll_tool, "field 'llTool'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_new_message, "field 'tvNewMessage' and method 'onViewClicked'");
      target.tvNewMessage = (TextView) finder.castView(view, R.id.tv_new_message, "field 'tvNewMessage'");
      tvNewMessageClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.message = finder.findRequiredViewAsType(source, R.id.rl_new_message, "field 'message'", RelativeLayout.class);
      target.rcv = finder.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_RefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.ll_null_content = finder.findRequiredViewAsType(source, R.id.ll_null_content, "field 'll_null_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here with an IllegalStateException instead of going on to
      // dereference the click views, which the first call already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.fake_status_bar = null;
      target.ivBack = null;
      target.tvBack = null;
      target.back = null;
      target.tvTitle = null;
      target.ivMore = null;
      target.tvMore = null;
      target.more = null;
      target.ivMore2 = null;
      target.tvMore2 = null;
      target.more2 = null;
      target.toolbar = null;
      target.ivTxl = null;
      target.rlTongxunlu = null;
      target.ivQl = null;
      target.rlQuanliao = null;
      target.ivPhoto = null;
      target.rlClassphoto = null;
      target.llTool = null;
      target.tvNewMessage = null;
      target.message = null;
      target.rcv = null;
      target.swipeRefreshLayout = null;
      target.ll_null_content = null;

      // Removing each listener drops the anonymous class, which holds the fragment through the
      // captured target.
      moreClickView.setOnClickListener(null);
      moreClickView = null;
      rlTongxunluClickView.setOnClickListener(null);
      rlTongxunluClickView = null;
      rlQuanliaoClickView.setOnClickListener(null);
      rlQuanliaoClickView = null;
      rlClassphotoClickView.setOnClickListener(null);
      rlClassphotoClickView = null;
      tvNewMessageClickView.setOnClickListener(null);
      tvNewMessageClickView = null;

      // Clearing target last is what makes a repeated unbind hit the check at the top.
      this.target = null;
    }
  }
}
