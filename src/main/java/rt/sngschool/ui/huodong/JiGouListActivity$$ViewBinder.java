/*
 * Wires the views of JiGouListActivity's layout into the activity's fields, hooks four of them to
 * its click handler, and undoes both on request. bind creates an InnerUnbinder, and its
 * constructor does every lookup at once, so the activity's fields are filled as soon as bind
 * returns. The returned Unbinder's unbind clears those fields and detaches the listeners. Every
 * lookup is a required one, so a layout missing any of these ids fails at bind time instead of
 * leaving a null field.
 */
package rt.sngschool.ui.huodong;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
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

import com.youth.banner.Banner;

import rt.sngschool.R;
import rt.sngschool.widget.DownMenu.DropDownMenu;
import rt.sngschool.widget.autolayout.AutoAppBarLayout;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class JiGouListActivity$$ViewBinder<T extends JiGouListActivity> implements ViewBinder<T> {
  /**
   * All lookups happen in the InnerUnbinder constructor, and the returned object is the only
   * handle that can clear them again.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the four views that got click listeners, so unbind can null the
   * target's fields and detach those listeners; target turns null after unbind and marks it as
   * used.
   */
  protected static class InnerUnbinder<T extends JiGouListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on this view; the same holds for the
     * other three View fields below.
     */
    private View backView;

    private View etjigouView;

    private View tvSearchView;

    private View tvDeleteallView;

    /**
     * Lookups run in the order written. findRequiredView fails with the given description if an id
     * is absent, and castView fails with the field name on a wrong type, so the first bad entry
     * stops binding and later fields stay unset.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
      backView = view;
      // DebouncingOnClickListener drops clicks that arrive while a previous debounced click is
      // still pending, then forwards to the single handler shared by all four clickable views,
      // which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.etjigou, "field 'etjigou' and method 'onViewClicked'");
      target.etjigou = (TextView) finder.castView(view, R.id.etjigou, "field 'etjigou'");
      etjigouView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without click handlers are fetched and type-checked in one call; the class argument
      // decides the check.
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_RefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AutoAppBarLayout.class);
      target.xiaoyuanBanenr = finder.findRequiredViewAsType(source, R.id.xiaoyuan_banenr, "field 'xiaoyuanBanenr'", Banner.class);
      target.headLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
      target.topLayout = finder.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", AutoToolbar.class);
      target.collapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
      target.mainContent = finder.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.dropDownMenu = finder.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
      target.ivSearchBack = finder.findRequiredViewAsType(source, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
      target.clearSearch = finder.findRequiredViewAsType(source, R.id.clearSearch, "field 'clearSearch'", ImageView.class);
      target.searchLayout = finder.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
      // viewLine is kept as a plain View, so it needs no cast.
      target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
      target.mSearchrecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mSearchrecycleview'", RecyclerView.class);
      target.cardViewSearch = finder.findRequiredViewAsType(source, R.id.cardView_search, "field 'cardViewSearch'", CardView.class);
      view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
      target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
      tvSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_deleteall, "field 'tvDeleteall' and method 'onViewClicked'");
      target.tvDeleteall = (TextView) finder.castView(view, R.id.tv_deleteall, "field 'tvDeleteall'");
      tvDeleteallView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because target is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.etjigou = null;
      target.swipeRefreshLayout = null;
      target.appbar = null;
      target.xiaoyuanBanenr = null;
      target.headLayout = null;
      target.topLayout = null;
      target.collapsingToolbarLayout = null;
      target.mainContent = null;
      target.ivBack = null;
      target.dropDownMenu = null;
      target.ivSearchBack = null;
      target.etSearch = null;
      target.clearSearch = null;
      target.searchLayout = null;
      target.viewLine = null;
      target.mSearchrecycleview = null;
      target.cardViewSearch = null;
      target.tvSearch = null;
      target.tvDeleteall = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer keep the activity reachable through them.
      backView.setOnClickListener(null);
      backView = null;
      etjigouView.setOnClickListener(null);
      etjigouView = null;
      tvSearchView.setOnClickListener(null);
      tvSearchView = null;
      tvDeleteallView.setOnClickListener(null);
      tvDeleteallView = null;

      // Nulling target last both releases the activity and arms the check at the top of this
      // method.
      this.target = null;
    }
  }
}
