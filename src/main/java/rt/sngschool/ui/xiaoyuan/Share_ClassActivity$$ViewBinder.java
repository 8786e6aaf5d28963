/*
 * Looks up the views of a Share_ClassActivity by resource id, stores them in its fields, and sends
 * clicks on the back and more views to onViewClicked. bind only creates an InnerUnbinder, whose
 * constructor performs every lookup. unbind nulls the fields and removes the two click listeners,
 * and it can run only once.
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

public class Share_ClassActivity$$ViewBinder<T extends Share_ClassActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
     return new InnerUnbinder<>(target, finder, source);
   }

  /**
   * Keeps the activity and the two views that got listeners; target set to null marks the binding
   * as cleared.
   */
  protected static class InnerUnbinder<T extends Share_ClassActivity> implements Unbinder {
    protected T target;

    private View view2131821293;

    private View view2131821762;

    /**
     * All lookups are required, so a missing id or a mismatched type fails here, with the message
     * naming the field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // The listener passes the clicked view on so onViewClicked can tell back from more by its
      // id; repeat taps in quick succession are dropped.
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
      view2131821762 = view;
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
      // classRcv is only bound here; the activity attaches its adapter and listeners itself.
      target.classRcv = finder.findRequiredViewAsType(source, R.id.class_rcv, "field 'classRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than clearing twice.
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
      target.classRcv = null;

      // The saved view references let listeners be removed after the activity's own fields have
      // been nulled.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;


      this.target = null;
    }
  }
}
