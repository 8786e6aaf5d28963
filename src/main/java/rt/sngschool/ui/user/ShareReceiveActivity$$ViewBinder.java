/*
 * Connects a ShareReceiveActivity to the views of its inflated layout and, later, releases them.
 * bind hands all the work to an InnerUnbinder, whose constructor looks up each view by id, casts
 * it to the field's type and stores it in the activity. Six clickable views also get a debouncing
 * click listener that forwards to the activity's single onViewClicked, which tells them apart by
 * view id. The unbinder keeps its own references to those six views so that unbind can detach
 * their listeners after the activity's fields have been nulled. unbind may run only once per bind.
 */
package rt.sngschool.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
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
 * The returned Unbinder is the caller's only handle for releasing the bindings, because the
 * lookups all happen when it is constructed.
 */
public class ShareReceiveActivity$$ViewBinder<T extends ShareReceiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the clickable views so that unbind can reach them without reading the
   * target's fields.
   */
  protected static class InnerUnbinder<T extends ShareReceiveActivity> implements Unbinder {
    protected T target;

    /**
     * This and the next five View fields exist only so unbind can clear each click listener;
     * nothing else reads them.
     */
    private View backView;

    private View moreView;

    private View checkBoxFengcaiView;

    private View checkBoxNewsView;

    private View checkBoxTujiianView;

    private View llShareLinkView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused as scratch for every view that also needs a click listener, so the same instance is
      // both stored in the field and given the listener.
      View view;
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      // Views with a click handler are fetched as a plain View first and cast afterwards; the
      // description string names both the field and the method, and ButterKnife uses it in the
      // error it raises when the id is absent.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another one
      // it has accepted; all six listeners call the same onViewClicked.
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
      // The field name and the layout id differ here (rcvList is bound from pic_rcv), so a rename
      // on either side must keep this pairing.
      target.rcvList = finder.findRequiredViewAsType(source, R.id.pic_rcv, "field 'rcvList'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.checkBox_fengcai, "field 'checkBoxFengcai' and method 'onViewClicked'");
      target.checkBoxFengcai = (ImageView) finder.castView(view, R.id.checkBox_fengcai, "field 'checkBoxFengcai'");
      checkBoxFengcaiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.checkBox_news, "field 'checkBoxNews' and method 'onViewClicked'");
      target.checkBoxNews = (ImageView) finder.castView(view, R.id.checkBox_news, "field 'checkBoxNews'");
      checkBoxNewsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.checkBox_tujiian, "field 'checkBoxTujiian' and method 'onViewClicked'");
      target.checkBoxTujiian = (ImageView) finder.castView(view, R.id.checkBox_tujiian, "field 'checkBoxTujiian'");
      checkBoxTujiianView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.shareImg = finder.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
      target.shareContent = finder.findRequiredViewAsType(source, R.id.share_content, "field 'shareContent'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_share_link, "field 'llShareLink' and method 'onViewClicked'");
      target.llShareLink = (LinearLayout) finder.castView(view, R.id.ll_share_link, "field 'llShareLink'");
      llShareLinkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
      // detailWeb is bound from the id web; the strings passed here only feed error messages and
      // do not take part in the lookup.
      target.detailWeb = finder.findRequiredViewAsType(source, R.id.web, "field 'detailWeb'", WebView.class);
    }

    @Override
    public void unbind() {
      // A null target means unbind has already run, so a second call throws rather than touching
      // views that are already cleared.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field stops the activity from holding on to its views once the
      // bindings are released.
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
      target.rcvList = null;
      target.checkBoxFengcai = null;
      target.checkBoxNews = null;
      target.checkBoxTujiian = null;
      target.shareImg = null;
      target.shareContent = null;
      target.llShareLink = null;
      target.etTitle = null;
      target.detailWeb = null;

      // The anonymous listeners capture target, so removing them from the saved views breaks that
      // reference; the saved fields are needed because the target's own fields were nulled above.
      backView.setOnClickListener(null);
      backView = null;
      moreView.setOnClickListener(null);
      moreView = null;
      checkBoxFengcaiView.setOnClickListener(null);
      checkBoxFengcaiView = null;
      checkBoxNewsView.setOnClickListener(null);
      checkBoxNewsView = null;
      checkBoxTujiianView.setOnClickListener(null);
      checkBoxTujiianView = null;
      llShareLinkView.setOnClickListener(null);
      llShareLinkView = null;

      // Cleared last, so the null check at the top only passes once every other step has finished.
      this.target = null;
    }
  }
}
