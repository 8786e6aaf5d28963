/*
 * Connects the views of the SendNewsActivity layout to the activity's fields and sends clicks on
 * seven of them to the activity's one onClick method. bind creates an InnerUnbinder. Its
 * constructor looks up each view by id in source, casts it to the field's type, stores it on the
 * target and attaches a debounced click listener where a click is needed. The unbinder keeps its
 * own references to the clickable views so that unbind can later null every target field, detach
 * those listeners and mark itself cleared. unbind may run only once.
 */
package rt.sngschool.ui.fabu.news;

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

import com.hyphenate.easeui.widget.EaseExpandGridView;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.richeditor.RichTextEditor;

/**
 * Binds one activity instance. Each bind call returns a fresh InnerUnbinder, so the caller must
 * keep that object to undo the bindings later.
 */
public class SendNewsActivity$$ViewBinder<T extends SendNewsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the clickable views until unbind. Subclasses can reach the target
   * through the protected field.
   */
  protected static class InnerUnbinder<T extends SendNewsActivity> implements Unbinder {
    protected T target;

    /**
     * The views that received click listeners are kept here, not read back from the target,
     * because unbind nulls the target fields before it detaches the listeners.
     */
    private View backView;
    private View moreView;
    private View more2View;
    private View ivVoiceView;
    private View ivImgView;
    private View ivKeyboardClossView;
    private View llNoticeChaoView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The required lookups throw if the id is missing from the layout or the view has the wrong
      // type, so the layout must contain every id used here.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      // Clickable views are fetched once, cast for the field, and the same instance then gets the
      // listener and is remembered for unbind.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one
      // has been dispatched, so rapid double taps reach onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
      target.more = (RelativeLayout) finder.castView(view, R.id.more, "field 'more'");
      moreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ivMore2 = finder.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
      target.tvMore2 = finder.findRequiredViewAsType(source, R.id.tv_more2, "field 'tvMore2'", TextView.class);
      view = finder.findRequiredView(source, R.id.more2, "field 'more2' and method 'onClick'");
      target.more2 = (RelativeLayout) finder.castView(view, R.id.more2, "field 'more2'");
      more2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
      target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
      target.editor = finder.findRequiredViewAsType(source, R.id.richEditor, "field 'editor'", RichTextEditor.class);
      view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
      target.ivVoice = (ImageView) finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
      ivVoiceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onClick'");
      target.ivImg = (ImageView) finder.castView(view, R.id.iv_img, "field 'ivImg'");
      ivImgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_keyboard_closs, "field 'ivKeyboardCloss' and method 'onClick'");
      target.ivKeyboardCloss = (ImageView) finder.castView(view, R.id.iv_keyboard_closs, "field 'ivKeyboardCloss'");
      ivKeyboardClossView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvChao = finder.findRequiredViewAsType(source, R.id.tv_chao, "field 'tvChao'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_notice_chao, "field 'llNoticeChao' and method 'onClick'");
      target.llNoticeChao = (LinearLayout) finder.castView(view, R.id.ll_notice_chao, "field 'llNoticeChao'");
      llNoticeChaoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // line1 and line2 are stored as plain View, so no cast is applied.
      target.line1 = finder.findRequiredView(source, R.id.line1, "field 'line1'");
      target.llNoticeShenpi = finder.findRequiredViewAsType(source, R.id.ll_notice_shenpi, "field 'llNoticeShenpi'", LinearLayout.class);
      target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", EaseExpandGridView.class);
      target.llShenpilist = finder.findRequiredViewAsType(source, R.id.ll_shenpilist, "field 'llShenpilist'", LinearLayout.class);
      target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
      target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    }

    /**
     * Undoes the constructor's work. A second call finds target already null and throws.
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
      target.etTitle = null;
      target.rlTitle = null;
      target.editor = null;
      target.ivVoice = null;
      target.ivImg = null;
      target.ivKeyboardCloss = null;
      target.tvChao = null;
      target.llNoticeChao = null;
      target.line1 = null;
      target.llNoticeShenpi = null;
      target.gridview = null;
      target.llShenpilist = null;
      target.line2 = null;
      target.rootLayout = null;

      // Listeners are removed so the views no longer hold the anonymous classes, and through them
      // the activity, after unbinding.
      backView.setOnClickListener(null);
      backView = null;
      moreView.setOnClickListener(null);
      moreView = null;
      more2View.setOnClickListener(null);
      more2View = null;
      ivVoiceView.setOnClickListener(null);
      ivVoiceView = null;
      ivImgView.setOnClickListener(null);
      ivImgView = null;
      ivKeyboardClossView.setOnClickListener(null);
      ivKeyboardClossView = null;
      llNoticeChaoView.setOnClickListener(null);
      llNoticeChaoView = null;

      // Clearing target last is what makes a repeated unbind fail at the null check above.
      this.target = null;
    }
  }
}
