/*
 * Binds the select-class screen's views into the activity's fields and routes clicks on three
 * containers to its onViewClicked handler, through ButterKnife's Finder and ViewBinder types. bind
 * builds an InnerUnbinder, whose constructor does every lookup and listener hookup against source;
 * unbind undoes both. The fields and the three kept views are the only state shared between the
 * two, so bind must run before unbind, and unbind may run only once.
 */
package rt.sngschool.ui.fabu.homework;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
 * bind delegates all the work to InnerUnbinder, and the instance it returns is the only handle for
 * undoing the bindings later.
 */
public class SelectClass2Activity$$ViewBinder<T extends SelectClass2Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three views that received click listeners, because unbind must detach
   * those listeners after the target's own fields have been nulled.
   */
  protected static class InnerUnbinder<T extends SelectClass2Activity> implements Unbinder {
    protected T target;

    /**
     * Set only in the constructor and read again only in unbind.
     */
    private View backView;

    private View moreView;

    private View llSelectView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws, naming the field in its message, if the id is missing or the
      // view has another type, so binding stops at the first absent view.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      // back is fetched as a plain View first because it serves both as the typed field, after
      // castView, and as the click source kept in backView.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // The three clickable containers all call the same onViewClicked, which tells them apart by
      // view id; the debouncing listener drops a click that arrives while an earlier one is still
      // being handled.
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
      // more2 is bound as a field only and gets no click listener, unlike more.
      target.more2 = finder.findRequiredViewAsType(source, R.id.more2, "field 'more2'", RelativeLayout.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.etSearch = finder.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
      target.allcheckBox = finder.findRequiredViewAsType(source, R.id.allcheckBox, "field 'allcheckBox'", CheckBox.class);
      target.tvSelectall = finder.findRequiredViewAsType(source, R.id.tv_selectall, "field 'tvSelectall'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onViewClicked'");
      target.llSelect = (LinearLayout) finder.castView(view, R.id.ll_select, "field 'llSelect'");
      llSelectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
      target.noResult = finder.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call fails here instead of
      // clearing views twice.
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
      target.etSearch = null;
      target.allcheckBox = null;
      target.tvSelectall = null;
      target.llSelect = null;
      target.rcvList = null;
      target.noResult = null;

      // The listeners are detached through the kept views, because the target's fields that point
      // at the same views are already null by now.
      backView.setOnClickListener(null);
      backView = null;
      moreView.setOnClickListener(null);
      moreView = null;
      llSelectView.setOnClickListener(null);
      llSelectView = null;

      // Clearing target is what the check at the top of unbind reads on any later call.
      this.target = null;
    }
  }
}
