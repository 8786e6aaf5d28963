/*
 * Connects BianJiGeRenZiLiaoActivity's view fields to the views found in a layout source, and
 * sends clicks on nine of those views to the activity's onClick. bind passes the target, finder
 * and source to an InnerUnbinder, whose constructor does every lookup and listener hookup in one
 * pass. The unbinder keeps the target and each clicked view, so unbind can later null every bound
 * field and detach every listener. unbind works once: a second call finds the target already
 * cleared and throws.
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
import rt.sngschool.widget.CircleImageView;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class BianJiGeRenZiLiaoActivity$$ViewBinder<T extends BianJiGeRenZiLiaoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup happens inside this constructor call, so a missing required view fails here,
    // before the activity can use any field.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BianJiGeRenZiLiaoActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value here marks the
     * bindings as already released.
     */
    protected T target;

    /**
     * Each of the nine view fields keeps a view that got a click listener, so unbind can remove
     * the listener from that same view object.
     */
    private View view2131821293;

    private View view2131821561;

    private View view2131821568;

    private View view2131821570;

    private View view2131821575;

    private View view2131821576;

    private View view2131821578;

    private View view2131821563;

    private View view2131821572;

    /**
     * Fields are assigned in layout order. Display-only views are only looked up, while clickable
     * views are also remembered and given a listener.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A clickable view is first found as a plain View and then cast. The same instance is needed
      // for the typed activity field, the saved reference and the listener.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // DebouncingOnClickListener drops a click that follows too closely on another, so a quick
      // double tap on back runs onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All clickable rows share the activity's single onClick, which tells them apart by view
          // id.
          target.onClick(p0);
        }
      });
      // findRequiredViewAsType looks the view up and checks its type in one call. No reference is
      // kept, because there is no listener to remove later.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
      view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onClick'");
      target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
      view2131821561 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvMingzi = finder.findRequiredViewAsType(source, R.id.tv_mingzi, "field 'tvMingzi'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_mingzi, "field 'rlMingzi' and method 'onClick'");
      target.rlMingzi = finder.castView(view, R.id.rl_mingzi, "field 'rlMingzi'");
      view2131821568 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
      target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
      view2131821570 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ivQRcode = finder.findRequiredViewAsType(source, R.id.iv_QRcode, "field 'ivQRcode'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_QRcode, "field 'rlQRcode' and method 'onClick'");
      target.rlQRcode = finder.castView(view, R.id.rl_QRcode, "field 'rlQRcode'");
      view2131821575 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvZhiwu = finder.findRequiredViewAsType(source, R.id.tv_zhiwu, "field 'tvZhiwu'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_zhiwu, "field 'rlZhiwu' and method 'onClick'");
      target.rlZhiwu = finder.castView(view, R.id.rl_zhiwu, "field 'rlZhiwu'");
      view2131821576 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvXueke = finder.findRequiredViewAsType(source, R.id.tv_xueke, "field 'tvXueke'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_xueke, "field 'rlXueke' and method 'onClick'");
      target.rlXueke = finder.castView(view, R.id.rl_xueke, "field 'rlXueke'");
      view2131821578 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvMingzijiazhang = finder.findRequiredViewAsType(source, R.id.tv_mingzijiazhang, "field 'tvMingzijiazhang'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_mingzijiazhang, "field 'rlMingzijiazhang' and method 'onClick'");
      target.rlMingzijiazhang = finder.castView(view, R.id.rl_mingzijiazhang, "field 'rlMingzijiazhang'");
      view2131821563 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvMingziXuesheng = finder.findRequiredViewAsType(source, R.id.tv_mingzi_xuesheng, "field 'tvMingziXuesheng'", TextView.class);
      target.textView5 = finder.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
      // The student-name row is bound only as a field, with no listener. The activity can show or
      // hide it, but tapping it reaches no handler.
      target.rlMingzixuesheng = finder.findRequiredViewAsType(source, R.id.rl_mingzixuesheng, "field 'rlMingzixuesheng'", RelativeLayout.class);
      target.tvIdCard = finder.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_id_card, "field 'rlIdCard' and method 'onClick'");
      target.rlIdCard = finder.castView(view, R.id.rl_id_card, "field 'rlIdCard'");
      view2131821572 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ivIdRight = finder.findRequiredViewAsType(source, R.id.iv_id_right, "field 'ivIdRight'", ImageView.class);
      target.textView8 = finder.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
      target.tv_headpic = finder.findRequiredViewAsType(source, R.id.tv_headpic, "field 'tv_headpic'", TextView.class);
    }

    /**
     * Releases what the constructor set up: first the activity's fields, then the listeners on the
     * saved views, then the target itself.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches this line with target null and throws rather than working on views
      // that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this the activity must not read its bound views, because every one of them is now
      // null.
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.ivHead = null;
      target.rlHead = null;
      target.tvMingzi = null;
      target.rlMingzi = null;
      target.tvSex = null;
      target.rlSex = null;
      target.ivQRcode = null;
      target.rlQRcode = null;
      target.tvZhiwu = null;
      target.rlZhiwu = null;
      target.tvXueke = null;
      target.rlXueke = null;
      target.tvMingzijiazhang = null;
      target.rlMingzijiazhang = null;
      target.tvMingziXuesheng = null;
      target.textView5 = null;
      target.rlMingzixuesheng = null;
      target.tvIdCard = null;
      target.rlIdCard = null;
      target.ivIdRight = null;
      target.textView8 = null;
      target.tv_headpic = null;

      // Each listener captures the final target, so it is removed before the saved view is
      // dropped. Otherwise the view would keep the activity reachable.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821561.setOnClickListener(null);
      view2131821561 = null;
      view2131821568.setOnClickListener(null);
      view2131821568 = null;
      view2131821570.setOnClickListener(null);
      view2131821570 = null;
      view2131821575.setOnClickListener(null);
      view2131821575 = null;
      view2131821576.setOnClickListener(null);
      view2131821576 = null;
      view2131821578.setOnClickListener(null);
      view2131821578 = null;
      view2131821563.setOnClickListener(null);
      view2131821563 = null;
      view2131821572.setOnClickListener(null);
      view2131821572 = null;

      // Cleared last, so a later unbind stops at the null check above.
      this.target = null;
    }
  }
}
