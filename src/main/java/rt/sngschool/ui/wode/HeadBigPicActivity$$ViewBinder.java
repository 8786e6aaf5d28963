/*
 * Binds the large-avatar screen's toolbar and image views to the activity and wires its click
 * targets. The InnerUnbinder constructor resolves ten views by id and assigns each one to a field
 * of the target. Listeners that forward to onViewClicked go only on the back row and the first
 * "more" row, and those two views are kept for unbind. more2 and its children are bound as plain
 * fields with no listener. unbind clears every field and both listeners, and it throws if it is
 * called twice.
 */
package rt.sngschool.ui.wode;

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

public class HeadBigPicActivity$$ViewBinder<T extends HeadBigPicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the activity plus the back and more views, whose listeners must be detached later; a
   * null target signals cleared bindings.
   */
  protected static class InnerUnbinder<T extends HeadBigPicActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View moreView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A missing id makes this lookup fail with the given description, which also mentions the
      // click method.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // Taps are debounced and forwarded with the clicked view so the activity can branch on its
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      // This is the second and last listener; tapping the more row opens the photo picker in the
      // activity.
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
      // more2 is looked up with a type check only; tapping it reaches no handler here.
      target.more2 = finder.findRequiredViewAsType(source, R.id.more2, "field 'more2'", RelativeLayout.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.ivHeadbig = finder.findRequiredViewAsType(source, R.id.iv_headbig, "field 'ivHeadbig'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.ivMore = null;
      target.tvMore = null;
      target.more = null;
      target.ivMore2 = null;
      target.tvMore2 = null;
      target.more2 = null;
      target.toolbar = null;
      target.ivHeadbig = null;

      // Both listeners are cleared so the retained views stop referring to the activity.
      backView.setOnClickListener(null);
      backView = null;
      moreView.setOnClickListener(null);
      moreView = null;

      this.target = null;
    }
  }
}
