/*
 * Connects the layout's views to SchoolFengCaiActivity's fields with ButterKnife and sends clicks
 * on seven of them to the activity's onClick, then undoes that wiring on unbind. bind creates an
 * InnerUnbinder, and its constructor does every lookup against the given source through the
 * Finder. Each required lookup fails at bind time if the view is missing or has the wrong type.
 * The unbinder keeps the seven clickable views so unbind can detach their listeners. unbind may
 * run only once: it nulls the target, and a second call throws.
 */
package rt.sngschool.ui.fabu.schoolfengcai;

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

public class SchoolFengCaiActivity$$ViewBinder<T extends SchoolFengCaiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens at once in the constructor; the returned Unbinder is the only handle that
    // can later clear these references.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the click-bound views from bind until unbind.
   */
  protected static class InnerUnbinder<T extends SchoolFengCaiActivity> implements Unbinder {
    /**
     * Nulled by unbind, so it also marks whether the bindings were already cleared.
     */
    protected T target;

    /**
     * These seven View fields hold the click-bound views so unbind can remove their listeners; the
     * typed fields on the target are nulled separately.
     */
    private View view2131821293;

    private View view2131821762;

    private View view2131822262;

    private View view2131821195;

    private View view2131821198;

    private View view2131821874;

    private View view2131821866;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Finder puts this description into its error if the view is missing, naming both the field
      // and the click method that need it.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // The debouncing listener filters repeated clicks in quick succession before forwarding to
      // target.onClick, which then dispatches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views with no click handler are looked up and cast in one step; the class argument makes a
      // layout type mismatch fail here instead of later.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
      target.more = (RelativeLayout) finder.castView(view, R.id.more, "field 'more'");
      view2131821762 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ivMore2 = finder.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
      target.tvMore2 = finder.findRequiredViewAsType(source, R.id.tv_more2, "field 'tvMore2'", TextView.class);
      view = finder.findRequiredView(source, R.id.more2, "field 'more2' and method 'onClick'");
      target.more2 = (RelativeLayout) finder.castView(view, R.id.more2, "field 'more2'");
      view2131822262 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
      target.ivVoice = finder.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onClick'");
      target.ivImg = (ImageView) finder.castView(view, R.id.iv_img, "field 'ivImg'");
      view2131821195 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_keyboard_closs, "field 'ivKeyboardCloss' and method 'onClick'");
      target.ivKeyboardCloss = (ImageView) finder.castView(view, R.id.iv_keyboard_closs, "field 'ivKeyboardCloss'");
      view2131821198 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_topimg, "field 'ivTopimg' and method 'onClick'");
      target.ivTopimg = (ImageView) finder.castView(view, R.id.iv_topimg, "field 'ivTopimg'");
      view2131821874 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.editor = finder.findRequiredViewAsType(source, R.id.richEditor, "field 'editor'", RichTextEditor.class);
      target.tvChao = finder.findRequiredViewAsType(source, R.id.tv_chao, "field 'tvChao'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_notice_chao, "field 'llNoticeChao' and method 'onClick'");
      target.llNoticeChao = (LinearLayout) finder.castView(view, R.id.ll_notice_chao, "field 'llNoticeChao'");
      view2131821866 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // line1 and line2 are kept as plain View, so no cast is applied.
      target.line1 = finder.findRequiredView(source, R.id.line1, "field 'line1'");
      target.llNoticeShenpi = finder.findRequiredViewAsType(source, R.id.ll_notice_shenpi, "field 'llNoticeShenpi'", LinearLayout.class);
      target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", EaseExpandGridView.class);
      target.llShenpilist = finder.findRequiredViewAsType(source, R.id.ll_shenpilist, "field 'llShenpilist'", LinearLayout.class);
      target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call lands here because the first one cleared this.target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.ivMore = null;
      target.tvMore = null;
      target.more = null;
      target.ivMore2 = null;
      target.tvMore2 = null;
      target.more2 = null;
      target.toolbar = null;
      target.rlTitle = null;
      target.ivVoice = null;
      target.ivImg = null;
      target.ivKeyboardCloss = null;
      target.etTitle = null;
      target.ivTopimg = null;
      target.editor = null;
      target.tvChao = null;
      target.llNoticeChao = null;
      target.line1 = null;
      target.llNoticeShenpi = null;
      target.gridview = null;
      target.llShenpilist = null;
      target.line2 = null;

      // Each listener is removed before its reference is dropped, so the views no longer hold
      // callbacks that reach the activity.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;
      view2131822262.setOnClickListener(null);
      view2131822262 = null;
      view2131821195.setOnClickListener(null);
      view2131821195 = null;
      view2131821198.setOnClickListener(null);
      view2131821198 = null;
      view2131821874.setOnClickListener(null);
      view2131821874 = null;
      view2131821866.setOnClickListener(null);
      view2131821866 = null;

      // Cleared last, so the guard above sees a null target on any later call.
      this.target = null;
    }
  }
}
