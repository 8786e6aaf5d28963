/*
 * Puts the recommend-to-friend screen's views into the activity's fields and sends clicks on three
 * of them to its onClick method, then undoes all of it on unbind. bind only creates an
 * InnerUnbinder, and that constructor does every lookup in source through the Finder, so a layout
 * that lacks any of these ids fails at bind time, not later. The three clickable views are kept in
 * the unbinder so that unbind can detach their listeners. unbind can run only once: it sets target
 * to null, and a second call throws.
 */
package rt.sngschool.ui.user;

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
import rt.sngschool.widget.SearchBar;
import rt.sngschool.widget.autolayout.AutoToolbar;

// Generated code from Butter Knife. Do not modify!
public class PersonDetail_FriendTuiJianActivity$$ViewBinder<T extends PersonDetail_FriendTuiJianActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Binding starts here, while the caller still holds the returned Unbinder, which it needs for
    // cleanup.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views for as long as the bindings live. Its constructor
   * does the binding and unbind reverses it.
   */
  protected static class InnerUnbinder<T extends PersonDetail_FriendTuiJianActivity> implements Unbinder {
    /**
     * Non-null only while bound. unbind checks for null to detect a second call.
     */
    protected T target;

    /**
     * This field and the next two hold the back, more and rl_creater_newchat views, so that unbind
     * can clear their click listeners after the target's fields are nulled.
     */
    private View view2131821293;

    private View view2131821762;

    private View view2131822227;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string appears only in the error the Finder raises when the id is missing,
      // which names both the field and the click method that need it.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      view2131821293 = view;
      // DebouncingOnClickListener drops clicks that arrive too quickly after an accepted one, so a
      // double tap reaches target.onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // findRequiredViewAsType also checks that the view is a TextView, so a changed widget type
      // in the layout fails here instead of at use.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
      target.more = finder.castView(view, R.id.more, "field 'more'");
      view2131821762 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
      target.rcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
      target.tvNoResult = finder.findRequiredViewAsType(source, R.id.noResult, "field 'tvNoResult'", TextView.class);
      target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_creater_newchat, "field 'rlCreaterNewchat' and method 'onClick'");
      target.rlCreaterNewchat = finder.castView(view, R.id.rl_creater_newchat, "field 'rlCreaterNewchat'");
      view2131822227 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
      target.etSearchAddressbook = finder.findRequiredViewAsType(source, R.id.etSearchAddressbook, "field 'etSearchAddressbook'", SearchBar.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
      target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a double unbind, which would otherwise call setOnClickListener on views
      // already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.ivMore = null;
      target.more = null;
      target.toolbar = null;
      target.rcvList = null;
      target.tvNoResult = null;
      target.dialog = null;
      target.rlCreaterNewchat = null;
      target.tvMore = null;
      target.etSearchAddressbook = null;
      target.ivBack = null;
      target.tvBack = null;
      target.content = null;

      // Clearing the listeners matters because each anonymous listener captures target, so a view
      // that outlives the activity would keep it reachable.
      view2131821293.setOnClickListener(null);
      view2131821293 = null;
      view2131821762.setOnClickListener(null);
      view2131821762 = null;
      view2131822227.setOnClickListener(null);
      view2131822227 = null;

      // Cleared last, so a failure partway through leaves target set and the guard above does not
      // mistake it for done.
      this.target = null;
    }
  }
}
