/*
 * Fills the view fields of a CommentActivity from its layout, sends clicks on the back area to
 * onViewClicked, and can undo both. bind creates an InnerUnbinder that does the lookups in its
 * constructor. Its unbind nulls the five fields and removes the listener, and it may run only
 * once.
 */
package rt.sngschool.ui.xiaoyuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CommentActivity> implements Unbinder {
        protected T target;

        /**
         * Kept so unbind can remove the listener it set, even though the activity's own back field
         * is cleared first.
         */
        private View backView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
            // The description passed with each lookup names the field and handler, and it appears
            // in the error thrown when the id is missing from the layout.
            view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
            target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
            target.commentRcv = finder.findRequiredViewAsType(source, R.id.comment_rcv, "field 'commentRcv'", RecyclerView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // Unbinding twice throws, because the first call leaves target null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivBack = null;
            target.back = null;
            target.tvTitle = null;
            target.toolbar = null;
            target.commentRcv = null;

            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
