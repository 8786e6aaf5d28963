/*
 * Connects a PersonDetailActivity to the views of its inflated layout and routes clicks on six of
 * them to the activity's onViewClicked method. bind only creates an InnerUnbinder, whose
 * constructor looks up every view by id, assigns it to the matching field of the target, and
 * installs a debouncing click listener where a click handler is declared. The unbinder keeps its
 * own references to the six clickable views so that unbind can detach their listeners. unbind then
 * clears every target field and may be called only once.
 */
package rt.sngschool.ui.user;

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
import rt.sngschool.widget.CircleImageView;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * Binder ButterKnife.bind uses for PersonDetailActivity; all work happens in the InnerUnbinder
 * constructor, so the returned object is the only handle for undoing the binding.
 */
public class PersonDetailActivity$$ViewBinder<T extends PersonDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus each view that received a listener, because unbind must reach those
   * views after the target's fields are already nulled.
   */
  protected static class InnerUnbinder<T extends PersonDetailActivity> implements Unbinder {
    protected T target;

    /**
     * These six fields mirror the clickable views only; views without click handlers are not kept
     * here.
     */
    private View backView;

    private View moreView;

    private View headPicView;

    private View sendMessageView;

    private View callPhoneView;

    private View llTodongtaiView;

    /**
     * Lookups run in declaration order, and findRequiredView fails as soon as an id is absent from
     * source, so a layout missing any of these ids stops the binding partway.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string only feeds the error message raised when the view is missing or has
      // the wrong type.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // Every click listener forwards to the same onViewClicked method, which tells the views
      // apart by id; the debouncing base class drops rapid repeat taps before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType both finds and casts in one step, because this view needs no
      // listener and so needs no local reference.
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
      view = finder.findRequiredView(source, R.id.head_pic, "field 'headPic' and method 'onViewClicked'");
      target.headPic = finder.castView(view, R.id.head_pic, "field 'headPic'");
      headPicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.personphotoRcv = finder.findRequiredViewAsType(source, R.id.personphoto_rcv, "field 'personphotoRcv'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.send_message, "field 'sendMessage' and method 'onViewClicked'");
      target.sendMessage = finder.castView(view, R.id.send_message, "field 'sendMessage'");
      sendMessageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.call_phone, "field 'callPhone' and method 'onViewClicked'");
      target.callPhone = finder.castView(view, R.id.call_phone, "field 'callPhone'");
      callPhoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvMobile = finder.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
      target.tvClass = finder.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_todongtai, "field 'll_todongtai' and method 'onViewClicked'");
      target.ll_todongtai = finder.castView(view, R.id.ll_todongtai, "field 'll_todongtai'");
      llTodongtaiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivLookmore = finder.findRequiredViewAsType(source, R.id.iv_lookmore, "field 'ivLookmore'", ImageView.class);
    }

    /**
     * The null check makes a second unbind call throw, because the first call nulls target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.ivMore = null;
      target.more = null;
      target.toolbar = null;
      target.headPic = null;
      target.personphotoRcv = null;
      target.sendMessage = null;
      target.callPhone = null;
      target.tvName = null;
      target.tvMobile = null;
      target.tvClass = null;
      target.ll_todongtai = null;
      target.ivLookmore = null;

      // Listeners are removed before the references are dropped, since each anonymous listener
      // captures the target and would otherwise keep the activity reachable from its views.
      backView.setOnClickListener(null);
      backView = null;
      moreView.setOnClickListener(null);
      moreView = null;
      headPicView.setOnClickListener(null);
      headPicView = null;
      sendMessageView.setOnClickListener(null);
      sendMessageView = null;
      callPhoneView.setOnClickListener(null);
      callPhoneView = null;
      llTodongtaiView.setOnClickListener(null);
      llTodongtaiView = null;

      // Nulling target last is what arms the "already cleared" check on any later call.
      this.target = null;
    }
  }
}
