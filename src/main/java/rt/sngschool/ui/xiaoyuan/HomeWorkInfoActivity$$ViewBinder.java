/*
 * Fills the view fields of a HomeWorkInfoActivity from its layout. It routes clicks on two views,
 * the back area and rl_tomesslist, to the activity's single onClick, which tells them apart by id.
 * bind creates an InnerUnbinder whose constructor performs all lookups and sets up both listeners.
 * Its unbind nulls the ten fields and detaches both listeners, and it may run only once.
 */
package rt.sngschool.ui.xiaoyuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class HomeWorkInfoActivity$$ViewBinder<T extends HomeWorkInfoActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends HomeWorkInfoActivity> implements Unbinder {
        protected T target;

        /**
         * Both clickable views are held here as well as in the activity, so unbind can still reach
         * them to remove their listeners after the activity fields are set to null.
         */
        private View backView;

        private View rlTomesslistView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Each required lookup throws with the given description when its id is absent, so a
            // layout missing any of these ids fails at bind time instead of later.
            view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
            target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
            backView = view;
            // Debouncing drops extra clicks until the main thread has handled the first, so a fast
            // double tap on back reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
            target.tvClass = finder.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
            target.tvFinishTime = finder.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
            target.btnZuoye = finder.findRequiredViewAsType(source, R.id.btn_zuoye, "field 'btnZuoye'", Button.class);
            target.tvSendTime = finder.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
            target.rcvList = finder.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
            target.toMessagelist = finder.findRequiredViewAsType(source, R.id.to_messagelist, "field 'toMessagelist'", TextView.class);
            // rl_tomesslist uses the same onClick as back, and the handler's switch on the view id
            // decides what happens.
            view = finder.findRequiredView(source, R.id.rl_tomesslist, "field 'rl_tomesslist' and method 'onClick'");
            target.rl_tomesslist = (RelativeLayout) finder.castView(view, R.id.rl_tomesslist, "field 'rl_tomesslist'");
            rlTomesslistView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind throws, since the first one sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.back = null;
            target.tvTitle = null;
            target.toolbar = null;
            target.tvClass = null;
            target.tvFinishTime = null;
            target.btnZuoye = null;
            target.tvSendTime = null;
            target.rcvList = null;
            target.toMessagelist = null;
            target.rl_tomesslist = null;

            backView.setOnClickListener(null);
            backView = null;
            rlTomesslistView.setOnClickListener(null);
            rlTomesslistView = null;

            this.target = null;
        }
    }
}
