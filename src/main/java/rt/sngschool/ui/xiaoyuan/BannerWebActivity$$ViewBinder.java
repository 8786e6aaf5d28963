/*
 * Fills the view fields of a BannerWebActivity from its layout, wires its back area, and can later
 * undo both. bind hands the work to an InnerUnbinder: its constructor looks up each view by id and
 * sets the click listener, and its unbind clears the same fields and removes the listener. The
 * layout must already be set when bind runs, and unbind may run only once.
 */
package rt.sngschool.ui.xiaoyuan;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class BannerWebActivity$$ViewBinder<T extends BannerWebActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the one view that got a listener, so unbind can reach both after
     * binding.
     */
    protected static class InnerUnbinder<T extends BannerWebActivity> implements Unbinder {
        protected T target;

        private View backView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Each required lookup fails with an error naming the field when the id is absent from
            // the layout, so a layout change that drops one of these views breaks binding here.
            target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
            view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
            target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
            backView = view;
            // Clicks on the back area go to the activity's onViewClicked. The debouncing listener
            // drops further clicks until the main thread has handled the first, so a quick double
            // tap counts once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
            target.detailWeb = finder.findRequiredViewAsType(source, R.id.web, "field 'detailWeb'", WebView.class);
            target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind throws, since the first one leaves target null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivBack = null;
            target.back = null;
            target.tvTitle = null;
            target.toolbar = null;
            target.detailWeb = null;
            target.progress_bar = null;

            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
