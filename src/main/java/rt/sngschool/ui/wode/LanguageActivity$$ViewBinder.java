/*
 * Binds LanguageActivity's views by id into its fields and sends clicks on the back bar and both
 * language rows to onViewClicked. bind creates an InnerUnbinder whose constructor does every
 * lookup, so a missing id or a wrong view type fails at bind time. The returned Unbinder later
 * nulls those fields and detaches the three click listeners. unbind may run only once per binding.
 */
package rt.sngschool.ui.wode;

import android.view.View;
import android.widget.CheckBox;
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
 * Each bind call returns a fresh InnerUnbinder, so each binding is cleared on its own.
 */
public class LanguageActivity$$ViewBinder<T extends LanguageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LanguageActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here, apart from the target fields, so that unbind can still
     * remove their listeners after it nulls the fields.
     */
    private View backView;

    private View llChinaView;

    private View llEnglishView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws, naming the quoted field description, when the id is absent from
      // the layout or the view has a different type.
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // All three click targets forward to the same onViewClicked, which branches on the view id;
      // ButterKnife's debouncing listener drops rapid repeat clicks before they are forwarded.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      view = finder.findRequiredView(source, R.id.ll_china, "field 'llChina' and method 'onViewClicked'");
      target.llChina = (LinearLayout) finder.castView(view, R.id.ll_china, "field 'llChina'");
      llChinaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_english, "field 'llEnglish' and method 'onViewClicked'");
      target.llEnglish = (LinearLayout) finder.castView(view, R.id.ll_english, "field 'llEnglish'");
      llEnglishView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvChina = finder.findRequiredViewAsType(source, R.id.tv_china, "field 'tvChina'", TextView.class);
      target.tvEnglish = finder.findRequiredViewAsType(source, R.id.tv_english, "field 'tvEnglish'", TextView.class);
      target.checkChina = finder.findRequiredViewAsType(source, R.id.check_china, "field 'checkChina'", CheckBox.class);
      target.checkEng = finder.findRequiredViewAsType(source, R.id.check_eng, "field 'checkEng'", CheckBox.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of touching views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.llChina = null;
      target.llEnglish = null;
      target.tvChina = null;
      target.tvEnglish = null;
      target.checkChina = null;
      target.checkEng = null;

      // Removing the listener stops the view from holding the anonymous listener, which captures
      // target.
      backView.setOnClickListener(null);
      backView = null;
      llChinaView.setOnClickListener(null);
      llChinaView = null;
      llEnglishView.setOnClickListener(null);
      llEnglishView = null;

      this.target = null;
    }
  }
}
