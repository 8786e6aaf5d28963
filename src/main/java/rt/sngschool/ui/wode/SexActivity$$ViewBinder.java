/*
 * Binds the sex picker screen's views to a SexActivity's fields and routes clicks on the back and
 * more views to its onViewClicked. The InnerUnbinder constructor does every lookup and keeps those
 * two clickable views. unbind clears the target's fields, detaches both listeners and marks itself
 * spent, so a second unbind throws.
 */
package rt.sngschool.ui.wode;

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
 * Each bind call returns a new InnerUnbinder that holds its own target.
 */
public class SexActivity$$ViewBinder<T extends SexActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SexActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.back so its listener can still be removed after the target field is
     * nulled.
     */
    private View backView;

    private View moreView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: a missing id or a mismatched type throws at bind time, and the
      // quoted description names the field in the error.
      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // The debouncing listener drops rapid repeated taps, so one burst of taps on more sends one
      // request. onViewClicked tells back and more apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      // The rows and check boxes get no listener here, because SexActivity.init attaches the check
      // box listeners itself.
      target.llMan = finder.findRequiredViewAsType(source, R.id.ll_man, "field 'llMan'", LinearLayout.class);
      target.llWomen = finder.findRequiredViewAsType(source, R.id.ll_women, "field 'llWomen'", LinearLayout.class);
      target.checkBoxMan = finder.findRequiredViewAsType(source, R.id.checkBoxMan, "field 'checkBoxMan'", CheckBox.class);
      target.checkBoxWoman = finder.findRequiredViewAsType(source, R.id.checkBoxWoman, "field 'checkBoxWoman'", CheckBox.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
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
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run on this instance.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.llMan = null;
      target.llWomen = null;
      target.checkBoxMan = null;
      target.checkBoxWoman = null;
      target.tvBack = null;
      target.ivMore = null;
      target.tvMore = null;
      target.more = null;
      target.ivMore2 = null;
      target.tvMore2 = null;
      target.more2 = null;

      // Listeners are detached through the kept views because the target fields are already null.
      backView.setOnClickListener(null);
      backView = null;
      moreView.setOnClickListener(null);
      moreView = null;

      this.target = null;
    }
  }
}
