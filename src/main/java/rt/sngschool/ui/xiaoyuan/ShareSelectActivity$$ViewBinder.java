/*
 * Connects a ShareSelectActivity to its layout: it looks up each view the activity uses, stores it
 * in the matching field, and sends clicks on five views to the activity's onViewClicked. bind
 * hands back an InnerUnbinder, and that object's constructor does every lookup, so the activity's
 * fields are filled as soon as bind returns. The five clickable views are also kept in private
 * fields, because unbind needs them to remove their listeners. unbind can succeed only once per
 * bind; a second call throws.
 */
package rt.sngschool.ui.xiaoyuan;

import android.view.View;
import android.widget.CheckBox;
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
 * The bound T extends ShareSelectActivity lets the binder write the activity's package-private
 * view fields directly, since both classes share a package.
 */
public class ShareSelectActivity$$ViewBinder<T extends ShareSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding work happens in the constructor, and the returned object is the handle the
    // caller keeps so it can undo the binding later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the click-bound views between bind and unbind; a null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends ShareSelectActivity> implements Unbinder {
    protected T target;

    /**
     * This and the next four View fields exist only so unbind can reach the same view objects and
     * detach their click listeners.
     */
    private View backView;

    private View moreView;

    private View tvLaoshiView;

    private View tvxueshengView;

    private View tvGroupView;

    /**
     * Each findRequired lookup gets a text naming the field, which is used in the error if the
     * view is missing or has another type, so a layout mismatch fails here at bind time and not at
     * first use.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      // For clickable views the plain View is looked up once, cast for the field, and the same
      // reference is kept for unbind, so the field and the listener refer to one object.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // DebouncingOnClickListener folds rapid repeated taps into a single doClick. All five
      // listeners forward to the same onViewClicked, which tells the views apart by their id.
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
      target.checkBoxAll = finder.findRequiredViewAsType(source, R.id.checkBoxAll, "field 'checkBoxAll'", CheckBox.class);
      target.tvQuanxuan = finder.findRequiredViewAsType(source, R.id.tv_quanxuan, "field 'tvQuanxuan'", TextView.class);
      target.checkBoxTeacher = finder.findRequiredViewAsType(source, R.id.checkBoxTeacher, "field 'checkBoxTeacher'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.tv_laoshi, "field 'tvLaoshi' and method 'onViewClicked'");
      target.tvLaoshi = (TextView) finder.castView(view, R.id.tv_laoshi, "field 'tvLaoshi'");
      tvLaoshiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.checkBoxStudent = finder.findRequiredViewAsType(source, R.id.checkBoxStudent, "field 'checkBoxStudent'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.tvxuesheng, "field 'tvxuesheng' and method 'onViewClicked'");
      target.tvxuesheng = (TextView) finder.castView(view, R.id.tvxuesheng, "field 'tvxuesheng'");
      tvxueshengView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.checkBoxGroup = finder.findRequiredViewAsType(source, R.id.checkBoxGroup, "field 'checkBoxGroup'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup' and method 'onViewClicked'");
      target.tvGroup = (TextView) finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
      tvGroupView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.select_all = finder.findRequiredViewAsType(source, R.id.select_all, "field 'select_all'", LinearLayout.class);
      target.ll_allteacher = finder.findRequiredViewAsType(source, R.id.ll_allteacher, "field 'll_allteacher'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // Reading the target into a local and checking it for null is what rejects a second unbind.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the activity's fields drops its references into the view tree.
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
      target.checkBoxAll = null;
      target.tvQuanxuan = null;
      target.checkBoxTeacher = null;
      target.tvLaoshi = null;
      target.checkBoxStudent = null;
      target.tvxuesheng = null;
      target.checkBoxGroup = null;
      target.tvGroup = null;
      target.select_all = null;
      target.ll_allteacher = null;

      // Listeners are removed before the references are nulled, because once nulled the views can
      // no longer be reached from here.
      backView.setOnClickListener(null);
      backView = null;
      moreView.setOnClickListener(null);
      moreView = null;
      tvLaoshiView.setOnClickListener(null);
      tvLaoshiView = null;
      tvxueshengView.setOnClickListener(null);
      tvxueshengView = null;
      tvGroupView.setOnClickListener(null);
      tvGroupView = null;

      // Clearing target last arms the IllegalStateException check above for any later call.
      this.target = null;
    }
  }
}
