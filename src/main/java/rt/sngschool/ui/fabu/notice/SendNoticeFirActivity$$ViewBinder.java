/*
 * Binds SendNoticeFirActivity's view fields and click handling to its layout. bind only creates an
 * InnerUnbinder. That constructor looks up each required view by resource ID and casts it into the
 * matching field of the target. It also attaches a listener to five clickable views that forwards
 * every click to target.onViewClicked. The unbinder keeps its own references to those five views
 * so that unbind can detach their listeners after clearing the target's fields. The expected order
 * is bind once, then unbind at most once.
 */
package rt.sngschool.ui.fabu.notice;

import android.view.View;
import android.widget.Button;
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
import rt.sngschool.widget.recycleview.MyRecyclerView;
import rt.sngschool.widget.scrollview.ReboundScrollView;

public class SendNoticeFirActivity$$ViewBinder<T extends SendNoticeFirActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // No views are stored here. All lookups and listener wiring happen in the InnerUnbinder
        // constructor, and the returned object is what the caller later uses to release them.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SendNoticeFirActivity> implements Unbinder {
        /**
         * unbind sets this to null, and a null target is how a second unbind call is detected.
         */
        protected T target;

        /**
         * These five references exist only so unbind can remove the click listeners, because the
         * target's own fields are cleared before that happens.
         */
        private View backView;
        private View cleanView;
        private View llNoticeTypeView;
        private View nextStepView;
        private View llHuiqianTimeView;


        /**
         * The description strings passed to the finder name the bound field and method.
         * ButterKnife uses them in the error it raises when a required view is missing or has the
         * wrong type.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
            target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
            // This uses findRequiredView plus castView rather than findRequiredViewAsType because
            // the untyped view is also needed for the listener and for the unbinder's own
            // reference.
            View view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
            target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
            backView = view;
            // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks, so a fast
            // double tap does not reach onViewClicked twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(
                                View p0
                        ) {
                            // All five listeners call the same method, and onViewClicked tells
                            // them apart by the clicked view's ID.
                            target.onViewClicked(p0);
                        }
                    }
            );
            view = finder.findRequiredView(source, R.id.clean, "field 'clean' and method 'onViewClicked'");
            target.clean = (RelativeLayout) finder.castView(view, R.id.clean, "field 'clean'");
            cleanView = view;

            view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(
                                View p0
                        ) {
                            target.onViewClicked(p0);
                        }
                    }
            );
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
            target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
            target.more = finder.findRequiredViewAsType(source, R.id.more, "field 'more'", RelativeLayout.class);
            target.ivMore2 = finder.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
            target.tvMore2 = finder.findRequiredViewAsType(source, R.id.tv_more2, "field 'tvMore2'", TextView.class);
            target.more2 = finder.findRequiredViewAsType(source, R.id.more2, "field 'more2'", RelativeLayout.class);
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
            target.tvNoticeType = finder.findRequiredViewAsType(source, R.id.tv_notice_type, "field 'tvNoticeType'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_notice_type, "field 'llNoticeType' and method 'onViewClicked'");
            target.llNoticeType = (LinearLayout) finder.castView(view, R.id.ll_notice_type, "field 'llNoticeType'");
            llNoticeTypeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(
                                View p0
                        ) {
                            target.onViewClicked(p0);
                        }
                    }
            );
            target.rcvObject = finder.findRequiredViewAsType(source, R.id.rcv_object, "field 'rcvObject'", MyRecyclerView.class);
            target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ReboundScrollView.class);
            view = finder.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
            target.nextStep = (Button) finder.castView(view, R.id.next_step, "field 'nextStep'");
            nextStepView = view;

            view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(
                                View p0
                        ) {
                            target.onViewClicked(p0);
                        }
                    }
            );
            target.tvHuiqiantime = finder.findRequiredViewAsType(source, R.id.tv_huiqiantime, "field 'tvHuiqiantime'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_huiqian_time, "field 'llHuiqianTime' and method 'onViewClicked'");
            target.llHuiqianTime = (LinearLayout) finder.castView(view, R.id.ll_huiqian_time, "field 'llHuiqianTime'");
            llHuiqianTimeView = view;

            view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(
                                View p0
                        ) {
                            target.onViewClicked(p0);
                        }
                    }
            );
            // huiqianLine is bound as a plain View with no cast, so any view type under that ID
            // satisfies it.
            target.huiqianLine = finder.findRequiredView(source, R.id.huiqian_line, "field 'huiqianLine'");
        }

        @Override
        public void unbind() {
            // Copied to a local so the null check and the field clearing below both work on the
            // same reference.
            T target = this.target;
            // A second unbind fails here with a clear message instead of failing later on the
            // already-nulled view references.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            target.ivBack = null;
            target.tvBack = null;
            target.back = null;
            target.clean = null;
            target.tvTitle = null;
            target.ivMore = null;
            target.tvMore = null;
            target.more = null;
            target.ivMore2 = null;
            target.tvMore2 = null;
            target.more2 = null;
            target.toolbar = null;
            target.tvNoticeType = null;
            target.llNoticeType = null;
            target.rcvObject = null;
            target.scrollView = null;
            target.nextStep = null;
            target.tvHuiqiantime = null;
            target.llHuiqianTime = null;
            target.huiqianLine = null;

            // Detaching the listeners means the views no longer hold anonymous classes that
            // capture the target activity.
            backView.setOnClickListener(null);
            backView = null;
            cleanView.setOnClickListener(null);
            cleanView = null;
            llNoticeTypeView.setOnClickListener(null);
            llNoticeTypeView = null;
            nextStepView.setOnClickListener(null);
            nextStepView = null;
            llHuiqianTimeView.setOnClickListener(null);
            llHuiqianTimeView = null;

            // Cleared last because this field is the marker the check at the top of unbind reads.
            this.target = null;
        }
    }
}
