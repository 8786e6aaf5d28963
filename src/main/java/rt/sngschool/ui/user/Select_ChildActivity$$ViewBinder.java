/*
 * Binds the child-selection screen's views to fields of a Select_ChildActivity, wires click
 * handling for two of them, and releases everything on unbind. bind creates an InnerUnbinder whose
 * constructor looks up each view by id through the Finder and assigns it to the target. It also
 * attaches debounced listeners on the back and more layouts that forward to onViewClicked. The
 * unbinder keeps the target and those two views so that unbind can null the target's fields and
 * detach the listeners, and unbind may succeed only once per binding.
 */
package rt.sngschool.ui.user;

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

public class Select_ChildActivity$$ViewBinder<T extends Select_ChildActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Lookup happens eagerly in the constructor, so every bound view must already exist in source
    // when bind is called; the returned object is the only handle for releasing them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends Select_ChildActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener set on the back layout.
     */
    private View backView;

    private View moreView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view has another type; the
      // quoted text names the field in that failure message.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);

      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);

      // The back view is fetched once and then both cast into the field and given a listener, so
      // the field and the click handler share one lookup.
      View view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // The debouncing listener suppresses repeated clicks that arrive before it re-enables
      // itself, so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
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
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });

      target.ivMore2 = finder.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);

      target.tvMore2 = finder.findRequiredViewAsType(source, R.id.tv_more2, "field 'tvMore2'", TextView.class);

      // more2 is bound to a field but gets no listener, unlike back and more.
      target.more2 = finder.findRequiredViewAsType(source, R.id.more2, "field 'more2'", RelativeLayout.class);

      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);

      target.rcvChild = finder.findRequiredViewAsType(source, R.id.rcv_child, "field 'rcvChild'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
      target.rcvChild = null;

      // Listeners are removed before the references are dropped, so these views no longer call
      // back into the target.
      backView.setOnClickListener(null);
      backView = null;
      moreView.setOnClickListener(null);
      moreView = null;

      this.target = null;
    }
  }
}
