/*
 * Binds the settings screen's views from a source to the fields of a SettingActivity, and routes
 * clicks on ten of them to its single onViewClicked method. bind only creates an InnerUnbinder.
 * Its constructor does every lookup, cast and listener setup at once, and keeps the clickable
 * views so their listeners can be detached later. unbind reverses that work and may run only once
 * per bind, because a second call finds target already null and throws.
 */
package rt.sngschool.ui.wode;

import android.view.View;
import android.widget.Button;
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
 * Holds no state. Each bind call returns a fresh InnerUnbinder, so binding the same activity twice
 * gives two independent unbinders.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and one reference per clickable view. The target reference also serves
   * as the "still bound" flag that unbind checks.
   */
  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.back so the click listener can still be removed after unbind has
     * nulled the target's field.
     */
    private View backView;

    private View llSafeView;

    private View llMessageView;

    private View llYinsiView;

    private View llTongyongView;

    private View llAboutView;

    private View closeView;

    private View llMemoryView;

    private View llFeedView;

    private View llAddView;

    /**
     * Every lookup here is required. A missing id or a view of the wrong type makes the finder
     * throw, and the quoted description names the field and method in that error. So a layout that
     * drops one of these ids fails at bind time, not later with a null field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view: the view is found once, cast into the target field,
      // remembered in its own field, then given a listener.
      View view;
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // The debouncing listener drops rapid repeated clicks, so a double tap does not open two
      // screens. Every listener forwards the clicked view, and onViewClicked picks the action by
      // that view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views that are only read or relabelled get a typed lookup and no listener, so they need no
      // tracking field here.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      view = finder.findRequiredView(source, R.id.ll_safe, "field 'llSafe' and method 'onViewClicked'");
      target.llSafe = (LinearLayout) finder.castView(view, R.id.ll_safe, "field 'llSafe'");
      llSafeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
      target.llMessage = (LinearLayout) finder.castView(view, R.id.ll_message, "field 'llMessage'");
      llMessageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_yinsi, "field 'llYinsi' and method 'onViewClicked'");
      target.llYinsi = (LinearLayout) finder.castView(view, R.id.ll_yinsi, "field 'llYinsi'");
      llYinsiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_tongyong, "field 'llTongyong' and method 'onViewClicked'");
      target.llTongyong = (LinearLayout) finder.castView(view, R.id.ll_tongyong, "field 'llTongyong'");
      llTongyongView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
      target.llAbout = (LinearLayout) finder.castView(view, R.id.ll_about, "field 'llAbout'");
      llAboutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // close is cast to Button, not LinearLayout; if the layout declared another type for this
      // id, castView would throw.
      view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
      target.close = (Button) finder.castView(view, R.id.close, "field 'close'");
      closeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_memory, "field 'llMemory' and method 'onViewClicked'");
      target.llMemory = (LinearLayout) finder.castView(view, R.id.ll_memory, "field 'llMemory'");
      llMemoryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_feed, "field 'llFeed' and method 'onViewClicked'");
      target.llFeed = (LinearLayout) finder.castView(view, R.id.ll_feed, "field 'llFeed'");
      llFeedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onViewClicked'");
      target.ll_add = (LinearLayout) finder.castView(view, R.id.ll_add, "field 'll_add'");
      llAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These text and container views are relabelled by setView or shown and hidden by init in
      // SettingActivity; none of them takes clicks.
      target.llRoot = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
      target.addParent = finder.findRequiredViewAsType(source, R.id.add_parent, "field 'addParent'", TextView.class);
      target.safe = finder.findRequiredViewAsType(source, R.id.safe, "field 'safe'", TextView.class);
      target.messageSetting = finder.findRequiredViewAsType(source, R.id.messageSetting, "field 'messageSetting'", TextView.class);
      target.tongyong = finder.findRequiredViewAsType(source, R.id.tongyong, "field 'tongyong'", TextView.class);
      target.clean = finder.findRequiredViewAsType(source, R.id.clean, "field 'clean'", TextView.class);
      target.feedback = finder.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", TextView.class);
      target.about = finder.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
      target.language = finder.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
      target.tvMemorysize = finder.findRequiredViewAsType(source, R.id.tv_memorysize, "field 'tvMemorysize'", TextView.class);
      target.llLanguage = finder.findRequiredViewAsType(source, R.id.ll_language, "field 'llLanguage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // Copied to a local so the null check and all the clearing below use one reference.
      T target = this.target;
      // Guards against a second unbind; the last line of this method sets target to null, so any
      // later call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Nulling the target's fields lets the activity release its view references once its views
      // are gone.
      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.llSafe = null;
      target.llMessage = null;
      target.llYinsi = null;
      target.llTongyong = null;
      target.llAbout = null;
      target.close = null;
      target.llMemory = null;
      target.llFeed = null;
      target.ll_add = null;
      target.llRoot = null;
      target.addParent = null;
      target.safe = null;
      target.messageSetting = null;
      target.tongyong = null;
      target.clean = null;
      target.feedback = null;
      target.about = null;
      target.language = null;
      target.tvMemorysize = null;
      target.llLanguage = null;

      // Listeners are removed through the kept views, not the target fields, because those fields
      // were set to null just above.
      backView.setOnClickListener(null);
      backView = null;
      llSafeView.setOnClickListener(null);
      llSafeView = null;
      llMessageView.setOnClickListener(null);
      llMessageView = null;
      llYinsiView.setOnClickListener(null);
      llYinsiView = null;
      llTongyongView.setOnClickListener(null);
      llTongyongView = null;
      llAboutView.setOnClickListener(null);
      llAboutView = null;
      closeView.setOnClickListener(null);
      closeView = null;
      llMemoryView.setOnClickListener(null);
      llMemoryView = null;
      llFeedView.setOnClickListener(null);
      llFeedView = null;
      llAddView.setOnClickListener(null);
      llAddView = null;

      // Marks this unbinder as spent, which arms the guard at the top of unbind.
      this.target = null;
    }
  }
}
