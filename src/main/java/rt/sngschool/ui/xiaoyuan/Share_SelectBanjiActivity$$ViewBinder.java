/*
 * Binds Share_SelectBanjiActivity's view fields to views in its layout and sends clicks on the
 * back and more views to its onViewClicked method. bind creates an InnerUnbinder, and that
 * object's constructor does every lookup at once. It keeps the two clickable views in its own
 * fields so their listeners can be detached later. unbind runs once: it nulls each bound field on
 * the activity, clears both listeners and drops the target, and any later call throws.
 */
package rt.sngschool.ui.xiaoyuan;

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
import rt.sngschool.widget.autolayout.AutoToolbar;

public class Share_SelectBanjiActivity$$ViewBinder<T extends Share_SelectBanjiActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is returned straight away, but the lookups run in its constructor, so a
        // missing required view makes bind itself fail.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends Share_SelectBanjiActivity> implements Unbinder {
        protected T target;

        /**
         * Keeps the back view so unbind can remove the click listener set on it.
         */
        private View view2131821293;

        /**
         * Keeps the more view for the same reason.
         */
        private View view2131821762;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
            target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
            // back is fetched as a plain View first because the same view is both stored in a
            // field and given a listener. castView then checks that it is a RelativeLayout and
            // reports the description string if it is not.
            View view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
            target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
            view2131821293 = view;
            // A debouncing listener drops a click that arrives before the previous one has been
            // handled, so a quick double tap on back reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
            target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
            // The local view is reused for more; the back view is already held in view2131821293.
            view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
            target.more = (RelativeLayout) finder.castView(view, R.id.more, "field 'more'");
            view2131821762 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.ivMore2 = finder.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
            target.tvMore2 = finder.findRequiredViewAsType(source, R.id.tv_more2, "field 'tvMore2'", TextView.class);
            target.more2 = finder.findRequiredViewAsType(source, R.id.more2, "field 'more2'", RelativeLayout.class);
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
            target.rcv = finder.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
            target.ll_null_content = finder.findRequiredViewAsType(source, R.id.ll_null_content, "field 'll_null_content'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run, and throwing here stops a second call
            // from touching released views.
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
            target.rcv = null;
            target.ll_null_content = null;

            // Listeners are removed before the references are dropped, so the views no longer hold
            // the anonymous listeners that capture the activity.
            view2131821293.setOnClickListener(null);
            view2131821293 = null;
            view2131821762.setOnClickListener(null);
            view2131821762 = null;

            this.target = null;
        }
    }
}
