/*
 * Puts the profile settings screen's views into the activity's fields and sends clicks on five of
 * them to its onClick method, then undoes all of it on unbind. The InnerUnbinder constructor does
 * every lookup in source through the Finder, so a missing id or a wrong view type fails at bind
 * time. The four SwitchCompat fields get no listener here. The five clickable views are kept in
 * the unbinder so that unbind can detach their listeners, and a second unbind throws because
 * target is null by then.
 */
package rt.sngschool.ui.user;

import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;

// Generated code from Butter Knife. Do not modify!
public class PersonDetail_SettingActivity$$ViewBinder<T extends PersonDetail_SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Binding happens inside the unbinder's constructor, so the returned object is the caller's
    // only way to undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the target reference and the clickable views for the life of the bindings.
   */
  protected static class InnerUnbinder<T extends PersonDetail_SettingActivity> implements Unbinder {
    /**
     * Non-null only while bound. unbind uses it to detect a second call.
     */
    protected T target;

    /**
     * This field and the four after it hold back, rl_beizhu, rl_tuijian, tousu and
     * cardview_delete, so that unbind can clear their click listeners.
     */
    private View view2131821293;

    private View view2131821844;

    private View view2131821845;

    private View view2131821659;

    private View view2131821848;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string appears only in the error raised when the id is missing, naming the
      // field and the click method that need it.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // The debouncing listener drops clicks that arrive too quickly after an accepted one, so a
      // double tap does not open the next screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      view = finder.findRequiredView(source, R.id.rl_beizhu, "field 'rlBeizhu' and method 'onClick'");
      target.rlBeizhu = finder.castView(view, R.id.rl_beizhu, "field 'rlBeizhu'");
      view2131821844 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_tuijian, "field 'rlTuijian' and method 'onClick'");
      target.rlTuijian = finder.castView(view, R.id.rl_tuijian, "field 'rlTuijian'");
      view2131821845 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The switches are only looked up and typed as SwitchCompat. Their state changes reach no
      // listener in this binder.
      target.switchFriendXingbiao = finder.findRequiredViewAsType(source, R.id.switch_friend_xingbiao, "field 'switchFriendXingbiao'", SwitchCompat.class);
      target.switchHeNolookMy = finder.findRequiredViewAsType(source, R.id.switch_he_nolook_my, "field 'switchHeNolookMy'", SwitchCompat.class);
      target.switchMeNolookHer = finder.findRequiredViewAsType(source, R.id.switch_me_nolook_her, "field 'switchMeNolookHer'", SwitchCompat.class);
      target.switchAddBlackbook = finder.findRequiredViewAsType(source, R.id.switch_add_blackbook, "field 'switchAddBlackbook'", SwitchCompat.class);
      view = finder.findRequiredView(source, R.id.tousu, "field 'tousu' and method 'onClick'");
      target.tousu = finder.castView(view, R.id.tousu, "field 'tousu'");
      view2131821659 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The view is cast to the type of cardviewDelete in the target, so the layout must hold a
      // CardView under this id.
      view = finder.findRequiredView(source, R.id.cardview_delete, "field 'cardviewDelete' and method 'onClick'");
      target.cardviewDelete = finder.castView(view, R.id.cardview_delete, "field 'cardviewDelete'");
      view2131821848 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second call, before any of the view fields below, already null by then, are
      // touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.rlBeizhu = null;
      target.rlTuijian = null;
      target.switchFriendXingbiao = null;
      target.switchHeNolookMy = null;
      target.switchMeNolookHer = null;
      target.switchAddBlackbook = null;
      target.tousu = null;
      target.cardviewDelete = null;

      // Each listener captures target, so clearing them stops these views from keeping the
      // activity reachable.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821844.setOnClickListener(null);
      view2131821844 = null;
      view2131821845.setOnClickListener(null);
      view2131821845 = null;
      view2131821659.setOnClickListener(null);
      view2131821659 = null;
      view2131821848.setOnClickListener(null);
      view2131821848 = null;

      // Cleared last, so the guard only reports a finished unbind.
      this.target = null;
    }
  }
}
