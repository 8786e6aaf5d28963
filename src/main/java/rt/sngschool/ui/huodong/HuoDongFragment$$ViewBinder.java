/*
 * Connects the six view fields of HuoDongFragment to views in a given source by resource id, and
 * clears them again. bind creates an InnerUnbinder, and its constructor does every lookup at once
 * through the Finder, which requires each view and checks the type of five of them. unbind nulls
 * the same fields and drops its target reference, so a second unbind call throws.
 */
package rt.sngschool.ui.huodong;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;

public class HuoDongFragment$$ViewBinder<T extends HuoDongFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HuoDongFragment> implements Unbinder {
    protected T target;

    /**
     * The lookups run in this order and stop at the first view the Finder cannot supply, leaving
     * any later fields unassigned.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rcvHuodong = finder.findRequiredViewAsType(source, R.id.rcv_huodong, "field 'rcvHuodong'", RecyclerView.class);
      target.ethuodong = finder.findRequiredViewAsType(source, R.id.ethuodong, "field 'ethuodong'", TextView.class);
      target.topLayout = finder.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_RefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.llNullContent = finder.findRequiredViewAsType(source, R.id.ll_null_content, "field 'llNullContent'", LinearLayout.class);
      // line_search is looked up without a type check because the field is declared as a plain
      // View.
      target.line_search = finder.findRequiredView(source, R.id.line_search, "field 'line_search'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target serves as the bound flag: it is non-null only between construction and the first
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rcvHuodong = null;
      target.ethuodong = null;
      target.topLayout = null;
      target.swipeRefreshLayout = null;
      target.llNullContent = null;
      target.line_search = null;

      this.target = null;
    }
  }
}
