/*
 * Binds MySendActivity's views by id and sends clicks on five of them to its onViewClicked. bind
 * does all of its work in the InnerUnbinder constructor. The constructor looks up each required
 * view through the Finder, casts it and stores it in the activity's field. For each clickable view
 * it also keeps a private reference and attaches a debouncing click listener. unbind reverses
 * this: it nulls the activity's fields, detaches each listener and drops the stored views; a
 * second call throws because target is already null.
 */
package rt.sngschool.ui.wode;

import android.view.View;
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
 * T is bounded by MySendActivity because the binder writes straight into that activity's
 * package-visible fields.
 */
public class MySendActivity$$ViewBinder<T extends rt.sngschool.ui.wode.MySendActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Binding is complete when this returns, because the constructor does every lookup; source is
    // what the Finder searches for the ids.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends rt.sngschool.ui.wode.MySendActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, so it also serves as the flag that tells whether
     * the bindings are cleared.
     */
    protected T target;

    /**
     * The clickable views are kept here as well as in the activity, so unbind can still detach
     * their listeners after it has nulled the activity's fields.
     */
    private View view2131821293;

    private View view2131821791;

    private View view2131821793;

    private View view2131821795;

    private View view2131821797;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string only feeds the Finder's error message; a required lookup fails
      // instead of leaving the field null when the id is missing.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // The debouncing listener ignores taps that arrive before it re-enables itself, so a quick
      // double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These views get no click handling and so are not kept in a private field.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.numHomework = finder.findRequiredViewAsType(source, R.id.num_homework, "field 'numHomework'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_homework, "field 'llHomework' and method 'onViewClicked'");
      target.llHomework = (LinearLayout) finder.castView(view, R.id.ll_homework, "field 'llHomework'");
      view2131821791 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.numNotice = finder.findRequiredViewAsType(source, R.id.num_notice, "field 'numNotice'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onViewClicked'");
      target.llNotice = (LinearLayout) finder.castView(view, R.id.ll_notice, "field 'llNotice'");
      view2131821793 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.numNews = finder.findRequiredViewAsType(source, R.id.num_news, "field 'numNews'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onViewClicked'");
      target.llNews = (LinearLayout) finder.castView(view, R.id.ll_news, "field 'llNews'");
      view2131821795 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.numFengcai = finder.findRequiredViewAsType(source, R.id.num_fengcai, "field 'numFengcai'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_fengcai, "field 'llFengcai' and method 'onViewClicked'");
      target.llFengcai = (LinearLayout) finder.castView(view, R.id.ll_fengcai, "field 'llFengcai'");
      view2131821797 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise call setOnClickListener on views
      // that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.numHomework = null;
      target.llHomework = null;
      target.numNotice = null;
      target.llNotice = null;
      target.numNews = null;
      target.llNews = null;
      target.numFengcai = null;
      target.llFengcai = null;

      // Removing the listeners breaks the link from each view back to the activity through the
      // anonymous listener.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821791.setOnClickListener(null);
      view2131821791 = null;
      view2131821793.setOnClickListener(null);
      view2131821793 = null;
      view2131821795.setOnClickListener(null);
      view2131821795 = null;
      view2131821797.setOnClickListener(null);
      view2131821797 = null;

      // Nulling target last makes any later unbind fail at the guard above.
      this.target = null;
    }
  }
}
