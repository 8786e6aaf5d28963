/*
 * Binds the detail screen's views into its fields and routes nine of them to one click handler.
 * bind builds an InnerUnbinder, and its constructor does all the lookups at once: each view is
 * found under the given source, checked or cast to its field's type, and stored on the activity.
 * The nine clickable views are also kept in fields of the unbinder, each with a listener that
 * calls onViewClicked. unbind reverses this: it nulls every activity field, detaches those
 * listeners and then drops the target, so one unbinder serves exactly one binding.
 */
package rt.sngschool.ui.fabu.shenpi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.CircleImageView;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * Does no work of its own; every lookup runs inside the InnerUnbinder constructor, so the fields
 * are filled before bind returns, and the returned Unbinder is the only handle for undoing that
 * binding.
 */
public class DaiShenDetailActivity$$ViewBinder<T extends DaiShenDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and a reference to each view that got a click listener, since unbind needs
   * those same view objects to remove the listeners again.
   */
  protected static class InnerUnbinder<T extends DaiShenDetailActivity> implements Unbinder {
    protected T target;

    /**
     * This and the next eight View fields are set only in the constructor and read only in unbind,
     * where each listener is cleared and the field nulled.
     */
    private View view2131821293;

    private View view2131821683;

    private View view2131821684;

    private View view2131821418;

    private View view2131821762;

    private View view2131821678;

    private View view2131821686;

    private View view2131821687;

    private View view2131821688;

    /**
     * Every lookup uses source as the root, and a missing id makes the Finder throw with the
     * quoted description, so one absent view makes the whole bind fail before any later field is
     * set.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Clickable views take two steps, find and then cast to the field's declared type (back is a
      // RelativeLayout), because the raw view is also needed for the listener and for the unbinder
      // field.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // ButterKnife's debouncing listener filters rapid repeat clicks, so a double tap on one of
      // these views should reach onViewClicked once; the handler tells the views apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handling are found and type-checked in one call; a view of the wrong
      // class makes the Finder throw rather than leave a bad cast in the field.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.imgRcv = finder.findRequiredViewAsType(source, R.id.img_rcv, "field 'imgRcv'", RecyclerView.class);
      target.nameRcv = finder.findRequiredViewAsType(source, R.id.name_rcv, "field 'nameRcv'", RecyclerView.class);
      target.chaosong_rcv = finder.findRequiredViewAsType(source, R.id.chaosong_rcv, "field 'chaosong_rcv'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.tongyi, "field 'tongyi' and method 'onViewClicked'");
      target.tongyi = finder.castView(view, R.id.tongyi, "field 'tongyi'");
      view2131821683 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.jujue, "field 'jujue' and method 'onViewClicked'");
      target.jujue = finder.castView(view, R.id.jujue, "field 'jujue'");
      view2131821684 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.top_img = finder.findRequiredViewAsType(source, R.id.top_img, "field 'top_img'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
      target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
      view2131821418 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvShenpitype = finder.findRequiredViewAsType(source, R.id.tv_shenpitype, "field 'tvShenpitype'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.newsType = finder.findRequiredViewAsType(source, R.id.news_type, "field 'newsType'", TextView.class);
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
      target.itemivType = finder.findRequiredViewAsType(source, R.id.itemiv_type, "field 'itemivType'", ImageView.class);
      target.itemcivHead = finder.findRequiredViewAsType(source, R.id.itemciv_head, "field 'itemcivHead'", CircleImageView.class);
      target.itemtvName = finder.findRequiredViewAsType(source, R.id.itemtv_name, "field 'itemtvName'", TextView.class);
      target.itemtvZhuangtai = finder.findRequiredViewAsType(source, R.id.itemtv_zhuangtai, "field 'itemtvZhuangtai'", TextView.class);
      target.itemtime = finder.findRequiredViewAsType(source, R.id.itemtime, "field 'itemtime'", TextView.class);
      target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
      target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
      target.llRemark = finder.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      // Of the two "more" containers only this one is wired to clicks; more2 further down is
      // looked up as a RelativeLayout with no listener, so taps on it never reach onViewClicked.
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
      target.more = finder.castView(view, R.id.more, "field 'more'");
      view2131821762 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivMore2 = finder.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
      target.tvMore2 = finder.findRequiredViewAsType(source, R.id.tv_more2, "field 'tvMore2'", TextView.class);
      // Bound for display only, with no reference kept in the unbinder, so unbind just nulls the
      // activity field for it.
      target.more2 = finder.findRequiredViewAsType(source, R.id.more2, "field 'more2'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onViewClicked'");
      target.tvLookMore = finder.castView(view, R.id.tv_look_more, "field 'tvLookMore'");
      view2131821678 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llHeadFaqi = finder.findRequiredViewAsType(source, R.id.ll_head_faqi, "field 'llHeadFaqi'", LinearLayout.class);
      target.llCopy = finder.findRequiredViewAsType(source, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
      target.delete = finder.castView(view, R.id.delete, "field 'delete'");
      view2131821686 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onViewClicked'");
      target.tvEditor = finder.castView(view, R.id.tv_editor, "field 'tvEditor'");
      view2131821687 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llBottomDrafts = finder.findRequiredViewAsType(source, R.id.ll_bottom_drafts, "field 'llBottomDrafts'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_recall, "field 'tvRecall' and method 'onViewClicked'");
      target.tvRecall = finder.castView(view, R.id.tv_recall, "field 'tvRecall'");
      view2131821688 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Order matters: the activity fields are nulled first, then each stored view loses its
     * listener, and target is cleared last, which is what marks this unbinder as used.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so unbind must run at most once per
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling all 38 bound fields means the activity holds no view references after this point;
      // any later code that reads them gets null.
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.imgRcv = null;
      target.nameRcv = null;
      target.chaosong_rcv = null;
      target.tongyi = null;
      target.jujue = null;
      target.top_img = null;
      target.ivHead = null;
      target.tvName = null;
      target.tvShenpitype = null;
      target.tvTime = null;
      target.newsType = null;
      target.tvContent = null;
      target.itemivType = null;
      target.itemcivHead = null;
      target.itemtvName = null;
      target.itemtvZhuangtai = null;
      target.itemtime = null;
      target.llBottom = null;
      target.tvRemark = null;
      target.llRemark = null;
      target.ivBack = null;
      target.tvBack = null;
      target.ivMore = null;
      target.tvMore = null;
      target.more = null;
      target.ivMore2 = null;
      target.tvMore2 = null;
      target.more2 = null;
      target.tvLookMore = null;
      target.llHeadFaqi = null;
      target.llCopy = null;
      target.delete = null;
      target.tvEditor = null;
      target.llBottomDrafts = null;
      target.tvRecall = null;

      // Each listener is an inner class that captures target, so detaching it lets no view keep
      // the activity reachable through its click listener.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821683.setOnClickListener(null);
      view2131821683 = null;
      view2131821684.setOnClickListener(null);
      view2131821684 = null;
      view2131821418.setOnClickListener(null);
      view2131821418 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;
      view2131821678.setOnClickListener(null);
      view2131821678 = null;
      view2131821686.setOnClickListener(null);
      view2131821686 = null;
      view2131821687.setOnClickListener(null);
      view2131821687 = null;
      view2131821688.setOnClickListener(null);
      view2131821688 = null;

      this.target = null;
    }
  }
}
