/*
 * Connects the views of the notice-recipient screen to NoticeWhoActivity fields and sends clicks
 * on back, more, tv_laoshi and tvxuesheng to its onViewClicked. bind creates an InnerUnbinder,
 * whose constructor finds each view by id in the source, casts it and stores it on the target,
 * keeping the four clickable views itself as well. unbind may run only once: it nulls the target's
 * fields, detaches the four listeners and drops the target.
 */
package rt.sngschool.ui.fabu.notice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class NoticeWhoActivity$$ViewBinder<T extends NoticeWhoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen at once in the constructor; the source here is the activity itself, which
    // ButterKnife.bind(this) passes.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the four clickable views so that unbind can remove exactly the listeners
   * the constructor added.
   */
  protected static class InnerUnbinder<T extends NoticeWhoActivity> implements Unbinder {
    /**
     * Nulled by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Held only so unbind can clear its click listener; the other three View fields below serve
     * the same purpose.
     */
    private View view2131821293;

    private View view2131821762;

    private View view2131820790;

    private View view2131820800;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup throws, naming the field from the description string, if the id is
      // missing from the layout or the view has another type, so the layout and the annotated
      // fields must stay in step.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      // A view that is both a field and a click target is found once as a plain View and then
      // cast, so the stored field and the listener share one instance.
      View view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // The debouncing listener ignores further taps until it re-enables itself on a later
      // main-thread pass, so a rapid double tap runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All four click targets share one handler, which tells them apart by view id.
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
      target.checkBoxAll = finder.findRequiredViewAsType(source, R.id.checkBoxAll, "field 'checkBoxAll'", CheckBox.class);
      target.checkBoxTeacher = finder.findRequiredViewAsType(source, R.id.checkBoxTeacher, "field 'checkBoxTeacher'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.tv_laoshi, "field 'tvLaoshi' and method 'onViewClicked'");
      target.tvLaoshi = (TextView) finder.castView(view, R.id.tv_laoshi, "field 'tvLaoshi'");
      view2131820790 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.checkBoxStudent = finder.findRequiredViewAsType(source, R.id.checkBoxStudent, "field 'checkBoxStudent'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.tvxuesheng, "field 'tvxuesheng' and method 'onViewClicked'");
      target.tvxuesheng = (TextView) finder.castView(view, R.id.tvxuesheng, "field 'tvxuesheng'");
      view2131820800 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvQuanxuan = finder.findRequiredViewAsType(source, R.id.tv_quanxuan, "field 'tvQuanxuan'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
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
      target.checkBoxAll = null;
      target.checkBoxTeacher = null;
      target.tvLaoshi = null;
      target.checkBoxStudent = null;
      target.tvxuesheng = null;
      target.tvQuanxuan = null;

      // The listeners hold the target, so they are cleared through the views kept here; nulling
      // the target's fields alone would leave them attached.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;
      view2131820790.setOnClickListener(null);
      view2131820790 = null;
      view2131820800.setOnClickListener(null);
      view2131820800 = null;

      this.target = null;
    }
  }
}
