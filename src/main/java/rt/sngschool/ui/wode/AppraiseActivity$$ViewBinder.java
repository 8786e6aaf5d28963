/*
 * Fills the bound fields of an AppraiseActivity from its layout and sends clicks on the back and
 * more views to the activity's onViewClicked. bind creates an InnerUnbinder, and its constructor
 * does all lookups at once, failing on the first id that is missing or of the wrong type. The
 * Unbinder keeps the two clicked views so unbind can detach their listeners after the fields are
 * cleared. unbind may be called only once; afterwards the cleared target makes any further call
 * throw IllegalStateException.
 */
package rt.sngschool.ui.wode;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.ratingbar.ProperRatingBar;

public class AppraiseActivity$$ViewBinder<T extends AppraiseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target activity plus private references to the back and more views. Those references
   * are needed because the activity's own fields are nulled before the listeners are removed.
   */
  protected static class InnerUnbinder<T extends AppraiseActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View moreView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup checks that the id exists and that the view is the requested class.
      // The quoted text only names the field if that check fails.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      View view;
      // findRequiredView plus castView is used where the view also needs a listener. The same
      // instance becomes the field, the saved copy and the click source.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // The debouncing listener ignores a burst of repeat taps, which keeps a double tap on back
      // from running the exit logic twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      // The more view acts as the publish control in the activity. Its clicks reach the same
      // onViewClicked as back, which tells them apart by id.
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
      target.more = finder.castView(view, R.id.more, "field 'more'");
      moreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivMore2 = finder.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
      target.tvMore2 = finder.findRequiredViewAsType(source, R.id.tv_more2, "field 'tvMore2'", TextView.class);
      // more2 is only assigned to a field: it gets no listener here, so unbind has nothing to
      // detach for it.
      target.more2 = finder.findRequiredViewAsType(source, R.id.more2, "field 'more2'", RelativeLayout.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.ivJigou = finder.findRequiredViewAsType(source, R.id.iv_jigou, "field 'ivJigou'", ImageView.class);
      target.etPingjia = finder.findRequiredViewAsType(source, R.id.et_pingjia, "field 'etPingjia'", EditText.class);
      target.picRcv = finder.findRequiredViewAsType(source, R.id.pic_rcv, "field 'picRcv'", RecyclerView.class);
      target.lowerRatingBar = finder.findRequiredViewAsType(source, R.id.lowerRatingBar, "field 'lowerRatingBar'", ProperRatingBar.class);
      target.tvFen = finder.findRequiredViewAsType(source, R.id.tv_fen, "field 'tvFen'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
      // etNum is requested as a TextView. An EditText at that id would also pass, since EditText
      // extends TextView.
      target.etNum = finder.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", TextView.class);
    }

    @Override
    public void unbind() {
      // A local copy is taken so the null guard and the clearing below use one reference.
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
      target.ivJigou = null;
      target.etPingjia = null;
      target.picRcv = null;
      target.lowerRatingBar = null;
      target.tvFen = null;
      target.tvName = null;
      target.tvNum = null;
      target.etNum = null;

      // Listeners are detached through the saved views, because the activity fields were nulled
      // just above.
      backView.setOnClickListener(null);
      backView = null;
      moreView.setOnClickListener(null);
      moreView = null;

      // A null target marks this Unbinder as used, so later calls fail the guard.
      this.target = null;
    }
  }
}
