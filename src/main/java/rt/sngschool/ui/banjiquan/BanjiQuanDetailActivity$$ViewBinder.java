/*
 * Binds the detail screen's layout views into the activity's fields and routes clicks on six of
 * them to its onViewClicked method. bind returns an InnerUnbinder whose constructor does all
 * lookups at once, so the activity's view fields are usable only after bind has returned. The
 * unbinder keeps its own references to the six clickable views so that unbind can detach their
 * listeners after it has nulled the activity's fields. unbind must be called at most once per
 * bind, because a second call finds the target cleared and throws.
 */
package rt.sngschool.ui.banjiquan;

import android.support.v7.widget.RecyclerView;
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
import rt.sngschool.widget.CommentListView;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.praise.PraiseListView;

/**
 * Handles one activity of type T; the target argument receives the views and the source argument
 * is where the Finder looks them up.
 */
public class BanjiQuanDetailActivity$$ViewBinder<T extends BanjiQuanDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The constructor does all the binding, so the returned object is both the result of binding
    // and the means of undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the clickable views until unbind releases them.
   */
  protected static class InnerUnbinder<T extends BanjiQuanDetailActivity> implements Unbinder {
    protected T target;

    /**
     * This and the next five fields each keep one view that got a click listener, in binding
     * order: back, more, rt_class_menu, comment_send, ll_share_link and rl_out.
     */
    private View view2131821293;

    private View view2131821762;

    private View view2131821633;

    private View view2131821641;

    private View view2131820836;

    private View view2131821638;

    /**
     * Each lookup is required: the Finder throws when an id is absent or has the wrong type, and
     * the quoted description names the field in that error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Views that are both a field and a click target are looked up once with findRequiredView,
      // then cast for the field and kept for unbinding.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a
      // double tap on back or send reaches onViewClicked once; all six listeners forward the
      // clicked view, and the activity tells them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
      target.more = finder.castView(view, R.id.more, "field 'more'");
      view2131821762 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.rcvImg = finder.findRequiredViewAsType(source, R.id.rcv_img, "field 'rcvImg'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.rt_class_menu, "field 'rtClassMenu' and method 'onViewClicked'");
      target.rtClassMenu = finder.castView(view, R.id.rt_class_menu, "field 'rtClassMenu'");
      view2131821633 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      target.ivMore2 = finder.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
      target.tvMore2 = finder.findRequiredViewAsType(source, R.id.tv_more2, "field 'tvMore2'", TextView.class);
      target.more2 = finder.findRequiredViewAsType(source, R.id.more2, "field 'more2'", RelativeLayout.class);
      target.mPraiseListView = finder.findRequiredViewAsType(source, R.id.praiseListView, "field 'mPraiseListView'", PraiseListView.class);
      // classLine stays a plain View, so no type check or cast is needed.
      target.classLine = finder.findRequiredView(source, R.id.class_line, "field 'classLine'");
      target.commentEt = finder.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
      view = finder.findRequiredView(source, R.id.comment_send, "field 'commentSend' and method 'onViewClicked'");
      target.commentSend = finder.castView(view, R.id.comment_send, "field 'commentSend'");
      view2131821641 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.inputLayer = finder.findRequiredViewAsType(source, R.id.input_layer, "field 'inputLayer'", LinearLayout.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
      target.civHead = finder.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", ImageView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.bg = finder.findRequiredViewAsType(source, R.id.bg, "field 'bg'", LinearLayout.class);
      target.commentList = finder.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", CommentListView.class);
      target.shareImg = finder.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
      target.shareContent = finder.findRequiredViewAsType(source, R.id.share_content, "field 'shareContent'", TextView.class);
      target.tv_delete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
      // The activity's data method later sets its own click listener on this same view, which
      // replaces the one set here.
      view = finder.findRequiredView(source, R.id.ll_share_link, "field 'llShareLink' and method 'onViewClicked'");
      target.llShareLink = finder.castView(view, R.id.ll_share_link, "field 'llShareLink'");
      view2131820836 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // rl_out is the overlay holding the comment input; a click on it goes to the same
      // onViewClicked handler.
      view = finder.findRequiredView(source, R.id.rl_out, "field 'rl_out' and method 'onViewClicked'");
      target.rl_out = finder.castView(view, R.id.rl_out, "field 'rl_out'");
      view2131821638 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Undoes bind so the activity no longer holds its views once unbind returns.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; throwing stops the listener cleanup below from
      // dereferencing views that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field assigned in the constructor is nulled here, including those without listeners.
      target.back = null;
      target.tvTitle = null;
      target.ivMore = null;
      target.more = null;
      target.toolbar = null;
      target.rcvImg = null;
      target.rtClassMenu = null;
      target.ivBack = null;
      target.tvBack = null;
      target.tvMore = null;
      target.ivMore2 = null;
      target.tvMore2 = null;
      target.more2 = null;
      target.mPraiseListView = null;
      target.classLine = null;
      target.commentEt = null;
      target.commentSend = null;
      target.inputLayer = null;
      target.tvName = null;
      target.tvContent = null;
      target.civHead = null;
      target.tvTime = null;
      target.bg = null;
      target.commentList = null;
      target.shareImg = null;
      target.shareContent = null;
      target.tv_delete = null;
      target.llShareLink = null;
      target.rl_out = null;

      // Listeners are removed before the references are dropped so the views no longer point back
      // to the target through the forwarding listeners.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;
      view2131821633.setOnClickListener(null);
      view2131821633 = null;
      view2131821641.setOnClickListener(null);
      view2131821641 = null;
      view2131820836.setOnClickListener(null);
      view2131820836 = null;
      view2131821638.setOnClickListener(null);
      view2131821638 = null;

      // Clearing target last marks this unbinder as spent for the check at the top of unbind.
      this.target = null;
    }
  }
}
