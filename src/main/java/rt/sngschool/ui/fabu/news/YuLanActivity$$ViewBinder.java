/*
 * Binds the views of a YuLanActivity layout into the activity's fields, sends clicks on the back
 * area and the finish button to its onViewClicked handler, and undoes all of this on request. bind
 * creates an InnerUnbinder, and its constructor does every lookup against the given source through
 * the Finder. The unbinder keeps the target and the two clickable views, so unbind can null every
 * field, detach both listeners and then clear the target. unbind may run only once per binding: a
 * second call finds the target null and throws IllegalStateException.
 */
package rt.sngschool.ui.fabu.news;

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
import rt.sngschool.widget.progress.CircleProgressBar;
import rt.sngschool.widget.recycleview.MyRecyclerView;

public class YuLanActivity$$ViewBinder<T extends YuLanActivity> implements ViewBinder<T> {
    /**
     * Each call returns a fresh unbinder and the lookups happen at once in its constructor, so the
     * layout must already be set on the source.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends YuLanActivity> implements Unbinder {
        /**
         * Set to null at the end of unbind; the null check there is what turns a repeated unbind
         * into an exception.
         */
        protected T target;



        /**
         * Kept so that unbind can remove the click listener that was set on this view.
         */
        private View backView;

        private View btnFinishView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Every lookup here is required: a missing id or a view of the wrong type makes the
            // Finder throw, and the description string names the field in that error.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tv_title_content = finder.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tv_title_content'", TextView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
            target.yulanRcv = finder.findRequiredViewAsType(source, R.id.yulan_rcv, "field 'yulanRcv'", MyRecyclerView.class);
            target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
            // The back view is looked up once as a plain View so that the same instance can be
            // cast into the field, stored for unbind and given the listener.
            view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
            target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
            backView = view;
            // DebouncingOnClickListener ignores further clicks until the current click has been
            // dispatched, then calls the activity's shared handler with the clicked view.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
            target.more = finder.findRequiredViewAsType(source, R.id.more, "field 'more'", RelativeLayout.class);
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
            target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
            target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
            target.ivMore2 = finder.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
            target.tvMore2 = finder.findRequiredViewAsType(source, R.id.tv_more2, "field 'tvMore2'", TextView.class);
            target.more2 = finder.findRequiredViewAsType(source, R.id.more2, "field 'more2'", RelativeLayout.class);
            target.tvNoticeType = finder.findRequiredViewAsType(source, R.id.tv_notice_type, "field 'tvNoticeType'", TextView.class);
            target.tvNoticeTime = finder.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvNoticeTime'", TextView.class);
            target.llNoticeType = finder.findRequiredViewAsType(source, R.id.ll_notice_type, "field 'llNoticeType'", LinearLayout.class);
            // Same pattern as the back view; both listeners call one handler, which tells the
            // views apart by id.
            view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
            target.btnFinish = (Button) finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
            btnFinishView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvClassname = finder.findRequiredViewAsType(source, R.id.tv_classname, "field 'tvClassname'", TextView.class);
            target.tvWorktime = finder.findRequiredViewAsType(source, R.id.tv_worktime, "field 'tvWorktime'", TextView.class);
            target.tvSubject = finder.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
            target.llWorkType = finder.findRequiredViewAsType(source, R.id.ll_work_type, "field 'llWorkType'", LinearLayout.class);
            // line1 is bound as a plain View, so no type check is applied to it.
            target.line1 = finder.findRequiredView(source, R.id.line1, "field 'line1'");
            target.pl_progress = finder.findRequiredViewAsType(source, R.id.pl_progress, "field 'pl_progress'", RelativeLayout.class);
            target.cir_progressbar = finder.findRequiredViewAsType(source, R.id.cir_progressbar, "field 'cir_progressbar'", CircleProgressBar.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.tvTitle = null;
            target.tv_title_content = null;
            target.tvName = null;
            target.tvTime = null;
            target.yulanRcv = null;
            target.tvBack = null;
            target.back = null;
            target.tvMore = null;
            target.more = null;
            target.toolbar = null;
            target.ivBack = null;
            target.ivMore = null;
            target.ivMore2 = null;
            target.tvMore2 = null;
            target.more2 = null;
            target.tvNoticeType = null;
            target.tvNoticeTime = null;
            target.llNoticeType = null;
            target.btnFinish = null;
            target.tvClassname = null;
            target.tvWorktime = null;
            target.tvSubject = null;
            target.llWorkType = null;
            target.line1 = null;
            target.pl_progress = null;
            target.cir_progressbar = null;


            // The stored views are used rather than the activity's fields, because those fields
            // were nulled just above.
            backView.setOnClickListener(null);
            backView = null;
            btnFinishView.setOnClickListener(null);
            btnFinishView = null;

            // Clearing the target last makes any later unbind call throw.
            this.target = null;
        }
    }
}
