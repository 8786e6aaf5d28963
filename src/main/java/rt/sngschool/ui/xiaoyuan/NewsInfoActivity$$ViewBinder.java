/*
 * Binds every view field of NewsInfoActivity from a layout source and later releases them. bind
 * hands the target, Finder and source to a new InnerUnbinder, whose constructor does all the
 * lookups. Each lookup pairs an R.id constant with a field description that is used in the error
 * message when the lookup fails. unbind nulls the same fields and then the stored target, so each
 * unbinder works for exactly one bind followed by one unbind.
 */
package rt.sngschool.ui.xiaoyuan;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.like.LikeButton;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.progress.CircleProgressBar;

/**
 * Accepts NewsInfoActivity or any subclass, so subclasses reuse the same field bindings; the
 * caller must keep the returned Unbinder to release the views later.
 */
public class NewsInfoActivity$$ViewBinder<T extends NewsInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity until unbind; a null target marks an unbinder that has already been
   * used.
   */
  protected static class InnerUnbinder<T extends NewsInfoActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      target.more = finder.findRequiredViewAsType(source, R.id.more, "field 'more'", RelativeLayout.class);
      target.ivMore2 = finder.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
      target.tvMore2 = finder.findRequiredViewAsType(source, R.id.tv_more2, "field 'tvMore2'", TextView.class);
      target.more2 = finder.findRequiredViewAsType(source, R.id.more2, "field 'more2'", RelativeLayout.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.detailWeb = finder.findRequiredViewAsType(source, R.id.detail_web, "field 'detailWeb'", WebView.class);
      target.etnews = finder.findRequiredViewAsType(source, R.id.etnews, "field 'etnews'", EditText.class);
      target.ivZan = finder.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", LikeButton.class);
      target.tvZannum = finder.findRequiredViewAsType(source, R.id.tv_zannum, "field 'tvZannum'", TextView.class);
      target.tvCommentnum = finder.findRequiredViewAsType(source, R.id.tv_commentnum, "field 'tvCommentnum'", TextView.class);
      target.toComment = finder.findRequiredViewAsType(source, R.id.to_comment, "field 'toComment'", LinearLayout.class);
      target.rl_bottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
      target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
      target.pl_progress = finder.findRequiredViewAsType(source, R.id.pl_progress, "field 'pl_progress'", RelativeLayout.class);
      target.cir_progressbar = finder.findRequiredViewAsType(source, R.id.cir_progressbar, "field 'cir_progressbar'", CircleProgressBar.class);
      target.delete = finder.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
      target.tvEditor = finder.findRequiredViewAsType(source, R.id.tv_editor, "field 'tvEditor'", TextView.class);
      target.llBottomDrafts = finder.findRequiredViewAsType(source, R.id.ll_bottom_drafts, "field 'llBottomDrafts'", LinearLayout.class);
    }

    /**
     * A second call reaches the null check and throws IllegalStateException, because the first
     * call clears target at its end.
     */
    @Override public void unbind() {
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
      target.detailWeb = null;
      target.etnews = null;
      target.ivZan = null;
      target.tvZannum = null;
      target.tvCommentnum = null;
      target.toComment = null;
      target.rl_bottom = null;
      target.progress_bar = null;
      target.pl_progress = null;
      target.cir_progressbar = null;
      target.delete = null;
      target.tvEditor = null;
      target.llBottomDrafts = null;

      // Clearing target last means a repeated unbind fails fast instead of writing to an activity
      // it no longer owns.
      this.target = null;
    }
  }
}
