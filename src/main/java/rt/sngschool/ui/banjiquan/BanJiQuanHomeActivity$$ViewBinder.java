/*
 * Wires BanJiQuanHomeActivity's view fields to the views in its layout and routes clicks on six of
 * them to the activity's onViewClicked. bind() does every lookup at once by building an
 * InnerUnbinder. The InnerUnbinder keeps the target and the six clickable views so that unbind()
 * can clear both the target's fields and the listeners. unbind() may run only once for each bind.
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
 * Binds only targets that are BanJiQuanHomeActivity or a subclass, so every field written below
 * must exist on that class.
 */
public class BanJiQuanHomeActivity$$ViewBinder<T extends BanJiQuanHomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener wiring happen inside the InnerUnbinder constructor, so the returned
    // object is already fully bound; the caller keeps it in order to undo the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the state that unbind() needs; being a static nested class, it references only the
   * target and not an enclosing binder instance.
   */
  protected static class InnerUnbinder<T extends BanJiQuanHomeActivity> implements Unbinder {
    /**
     * Released by unbind(); its null value is also how a repeated unbind() is detected.
     */
    protected T target;

    /**
     * Each of the six *View fields keeps a clickable view apart from the target's field, so its
     * listener can still be removed in unbind() after the target field has been nulled.
     */
    private View backView;

    private View moreView;

    private View rlTongxunluView;

    private View rlQuanliaoView;

    private View rlClassphotoView;

    private View testView;

    /**
     * Lookups run in a fixed order against source; a required lookup that cannot find its id
     * throws, which aborts the bind and leaves the later fields unset.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is used only in the error raised when the id is missing; the view
      // found here becomes both the target field and the host of the listener.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // The debouncing listener drops clicks that arrive before the previous click's re-enable has
      // run, so rapid repeated taps give a single onViewClicked call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without click handling are found and type-checked against the given class in one
      // step.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
      target.more = finder.castView(view, R.id.more, "field 'more'");
      moreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.ivTxl = finder.findRequiredViewAsType(source, R.id.iv_txl, "field 'ivTxl'", ImageView.class);
      target.ivQl = finder.findRequiredViewAsType(source, R.id.iv_ql, "field 'ivQl'", ImageView.class);
      target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
      target.rcv = finder.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.rl_tongxunlu, "field 'rlTongxunlu' and method 'onViewClicked'");
      target.rlTongxunlu = finder.castView(view, R.id.rl_tongxunlu, "field 'rlTongxunlu'");
      rlTongxunluView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_quanliao, "field 'rlQuanliao' and method 'onViewClicked'");
      target.rlQuanliao = finder.castView(view, R.id.rl_quanliao, "field 'rlQuanliao'");
      rlQuanliaoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_classphoto, "field 'rlClassphoto' and method 'onViewClicked'");
      target.rlClassphoto = finder.castView(view, R.id.rl_classphoto, "field 'rlClassphoto'");
      rlClassphotoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // rl_new_message is declared as a plain View on the activity, so it is stored without a
      // cast.
      target.rl_new_message = finder.findRequiredView(source, R.id.rl_new_message, "field 'rl_new_message'");
      // The tv_new_message view is stored in the activity field named test; the click handler
      // switches on the view id, so onViewClicked sees R.id.tv_new_message.
      view = finder.findRequiredView(source, R.id.tv_new_message, "field 'test' and method 'onViewClicked'");
      target.test = finder.castView(view, R.id.tv_new_message, "field 'test'");
      testView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_RefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.ll_null_content = finder.findRequiredViewAsType(source, R.id.ll_null_content, "field 'll_null_content'", LinearLayout.class);
      target.tvAlbum = finder.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    }

    /**
     * Nulls every field bound above, then detaches the six click listeners, and finally releases
     * the target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.ivMore = null;
      target.more = null;
      target.toolbar = null;
      target.ivTxl = null;
      target.ivQl = null;
      target.ivPhoto = null;
      target.rcv = null;
      target.rlTongxunlu = null;
      target.rlQuanliao = null;
      target.rlClassphoto = null;
      target.rl_new_message = null;
      target.test = null;
      target.swipeRefreshLayout = null;
      target.ll_null_content = null;
      target.tvAlbum = null;

      // Listeners are cleared through the saved views because the target's fields were nulled just
      // above.
      backView.setOnClickListener(null);
      backView = null;
      moreView.setOnClickListener(null);
      moreView = null;
      rlTongxunluView.setOnClickListener(null);
      rlTongxunluView = null;
      rlQuanliaoView.setOnClickListener(null);
      rlQuanliaoView = null;
      rlClassphotoView.setOnClickListener(null);
      rlClassphotoView = null;
      testView.setOnClickListener(null);
      testView = null;

      // Releasing the target lets the activity be collected, and any later unbind() call will
      // throw.
      this.target = null;
    }
  }
}
