/*
 * Binds Share_GroupActivity's views with ButterKnife and clears them again. bind returns an
 * InnerUnbinder whose constructor finds each view by id in source, stores it in the activity's
 * field and sends clicks on the back and more layouts to onViewClicked. The unbinder keeps the
 * target and both clickable views until unbind, which may run only once after bind.
 */
package rt.sngschool.ui.xiaoyuan;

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
import rt.sngschool.widget.autolayout.AutoToolbar;

public class Share_GroupActivity$$ViewBinder<T extends rt.sngschool.ui.xiaoyuan.Share_GroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the click-wired views so unbind can reset the fields and listeners; a
   * null target means unbind has already run.
   */
  protected static class InnerUnbinder<T extends rt.sngschool.ui.xiaoyuan.Share_GroupActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View moreView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required: an absent id or a view of the wrong type makes the finder throw,
      // naming the field from the quoted text.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      // One lookup serves the field, the listener and backView, so unbind removes exactly the
      // listener installed here.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // The debouncing listener passes a click on only while no other debounced click is in
      // progress, so a double tap triggers onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
      target.more = (RelativeLayout) finder.castView(view, R.id.more, "field 'more'");
      moreView = view;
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
      target.classRcv = finder.findRequiredViewAsType(source, R.id.class_rcv, "field 'classRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      // Guards against a second unbind, which would otherwise dereference the cleared target.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      this.target.ivBack = null;
      this.target.tvBack = null;
      this.target.back = null;
      this.target.tvTitle = null;
      this.target.ivMore = null;
      this.target.tvMore = null;
      this.target.more = null;
      this.target.ivMore2 = null;
      this.target.tvMore2 = null;
      this.target.more2 = null;
      this.target.toolbar = null;
      this.target.classRcv = null;

      // Clearing the listeners stops the views from reaching the target through the anonymous
      // classes that captured it.
      backView.setOnClickListener(null);
      backView = null;

      moreView.setOnClickListener(null);
      moreView = null;

      this.target = null;
    }
  }
}
