/*
 * Binds SignActivity's view fields to views in its layout and sends clicks on four of them (back,
 * to_shop, ivbtn_sign_btn and more) to its onViewClicked method. bind returns an InnerUnbinder,
 * and its constructor performs every lookup. Each clickable view is stored in its own field so its
 * listener can be removed later. unbind undoes all of this once: it nulls each bound field on the
 * activity, removes the four listeners and clears the target, and any later call throws.
 */
package rt.sngschool.ui.xiaoyuan;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import rt.sngschool.R;
import rt.sngschool.widget.SignCalendar;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The lookups run inside the unbinder's constructor, so a missing or wrongly typed
        // required view makes bind fail.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SignActivity> implements Unbinder {
        protected T target;

        /**
         * Each of these four fields keeps one clickable view for unbind: back, to_shop,
         * ivbtn_sign_btn and more, in that order.
         */
        private View view2131821293;

        private View view2131821780;

        private View view2131821928;

        private View view2131821762;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each clickable view is fetched as a plain View, kept for unbind and then cast to its
            // field type. The description string is what appears in the error if the view is
            // missing or has another type.
            View view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
            target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
            view2131821293 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Views without a click handler are found and type-checked in a single call.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
            target.jifen = finder.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
            // The local view is reassigned for each clickable view; the one before it is already
            // held in its own field.
            view = finder.findRequiredView(source, R.id.to_shop, "field 'toShop' and method 'onViewClicked'");
            target.toShop = (TextView) finder.castView(view, R.id.to_shop, "field 'toShop'");
            view2131821780 = view;
            // All four listeners call the same onViewClicked, which chooses its action by the
            // clicked view's id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // The sign-in button is cast to ImageButton, and its click is what marks today and
            // opens the points popup.
            view = finder.findRequiredView(source, R.id.ivbtn_sign_btn, "field 'ivbtnSignBtn' and method 'onViewClicked'");
            target.ivbtnSignBtn = (ImageButton) finder.castView(view, R.id.ivbtn_sign_btn, "field 'ivbtnSignBtn'");
            view2131821928 = view;
            // Debouncing drops a second tap that arrives before the first one is handled, so a
            // quick double tap on sign-in opens one popup.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvSignBtn = finder.findRequiredViewAsType(source, R.id.tv_sign_btn, "field 'tvSignBtn'", TextView.class);
            target.tomorrowSign = finder.findRequiredViewAsType(source, R.id.tomorrow_sign, "field 'tomorrowSign'", TextView.class);
            target.popupwindowCalendarMonth = finder.findRequiredViewAsType(source, R.id.popupwindow_calendar_month, "field 'popupwindowCalendarMonth'", TextView.class);
            // The calendar is checked against the SignCalendar type, because the activity calls
            // its marking and month methods directly.
            target.calendar = finder.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", SignCalendar.class);
            target.signLayout = finder.findRequiredViewAsType(source, R.id.sign_layout, "field 'signLayout'", LinearLayout.class);
            target.tvSigndayNum = finder.findRequiredViewAsType(source, R.id.tv_signday_num, "field 'tvSigndayNum'", TextView.class);
            target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
            target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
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
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means the bindings were already cleared, so a second call throws
            // instead of running again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.back = null;
            target.tvTitle = null;
            target.toolbar = null;
            target.jifen = null;
            target.toShop = null;
            target.ivbtnSignBtn = null;
            target.tvSignBtn = null;
            target.tomorrowSign = null;
            target.popupwindowCalendarMonth = null;
            target.calendar = null;
            target.signLayout = null;
            target.tvSigndayNum = null;
            target.ivMore = null;
            target.tvMore = null;
            target.more = null;
            target.ivMore2 = null;
            target.tvMore2 = null;
            target.more2 = null;

            // Each listener is detached before its reference is dropped, so the views stop holding
            // listeners that capture the activity.
            view2131821293.setOnClickListener(null);
            view2131821293 = null;
            view2131821780.setOnClickListener(null);
            view2131821780 = null;
            view2131821928.setOnClickListener(null);
            view2131821928 = null;
            view2131821762.setOnClickListener(null);
            view2131821762 = null;

            // The target is cleared last, and it is the value the check at the start of unbind
            // tests.
            this.target = null;
        }
    }
}
