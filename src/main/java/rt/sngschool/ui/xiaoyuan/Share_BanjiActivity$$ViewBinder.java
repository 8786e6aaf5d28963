/*
 * Looks up the views of a Share_BanjiActivity by resource id, stores them in the activity's
 * fields, and routes clicks on the back, more and ll_share_link views to its onViewClicked. bind
 * only creates an InnerUnbinder, and that object's constructor does all the lookups in one pass.
 * unbind later nulls every field and detaches the three click listeners. The three clickable views
 * are kept in private fields because unbind still needs them after the activity's own fields are
 * cleared, and an unbinder can be cleared only once.
 */
package rt.sngschool.ui.xiaoyuan;

import android.view.View;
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

public class Share_BanjiActivity$$ViewBinder<T extends Share_BanjiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
     // Each call builds a fresh InnerUnbinder, so the returned object is the only handle for
     // undoing that binding.
     return new InnerUnbinder<>(target, finder, source);
   }

  /**
   * Holds the bound activity plus the views that received click listeners; target also serves as
   * the flag showing whether unbind has already run.
   */
  protected static class InnerUnbinder<T extends Share_BanjiActivity> implements Unbinder {
    protected T target;

    private View view2131821293;

    private View view2131821762;

    private View view2131820836;

    /**
     * Every lookup is a required one, so a missing id or a view of the wrong type makes the Finder
     * fail here before the activity uses any field; the message strings name the field for that
     * error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // The debouncing listener drops repeat taps in quick succession, then forwards the clicked
      // view so onViewClicked can switch on its id.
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
      // more2 is bound but gets no listener, so unbind only nulls it.
      target.more2 = finder.findRequiredViewAsType(source, R.id.more2, "field 'more2'", RelativeLayout.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.sendContent = finder.findRequiredViewAsType(source, R.id.send_content, "field 'sendContent'", EditText.class);
      target.shareImg = finder.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
      target.shareContent = finder.findRequiredViewAsType(source, R.id.share_content, "field 'shareContent'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_share_link, "field 'llShareLink' and method 'onViewClicked'");
      target.llShareLink = (LinearLayout) finder.castView(view, R.id.ll_share_link, "field 'llShareLink'");
      view2131820836 = view;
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
      // target is nulled at the end of unbind, so a second call lands here instead of touching
      // already-cleared views.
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
      target.sendContent = null;
      target.shareImg = null;
      target.shareContent = null;
      target.llShareLink = null;

      // Listeners are detached through the saved views, since the activity fields pointing at the
      // same views were nulled above.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;
      view2131820836.setOnClickListener(null);
      view2131820836 = null;


      this.target = null;
    }
  }
}
