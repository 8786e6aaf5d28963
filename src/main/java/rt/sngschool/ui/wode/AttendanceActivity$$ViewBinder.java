/*
 * Wires an AttendanceActivity to its layout through ButterKnife's Finder. bind returns an
 * InnerUnbinder whose constructor looks up each required view by id and stores it in the matching
 * activity field. It also attaches debounced click listeners to three views, and all three forward
 * to onViewClicked. Those three views are kept in the unbinder so unbind can detach their
 * listeners later. Calls must go bind first, then unbind once; a second unbind throws because
 * target has already been cleared.
 */
package rt.sngschool.ui.wode;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.calendarview.CalendarView;

import rt.sngschool.R;
import rt.sngschool.widget.CircleImageView;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class AttendanceActivity$$ViewBinder<T extends AttendanceActivity> implements ViewBinder<T> {
    /**
     * All binding happens in the InnerUnbinder constructor, so the returned object both holds the
     * bindings and is the only handle for releasing them.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the clickable views between bind and unbind; a non-null target marks
     * the bindings as still live.
     */
    protected static class InnerUnbinder<T extends AttendanceActivity> implements Unbinder {
        protected T target;
        /**
         * Kept only so unbind can remove the click listener from the back view after target.back
         * has been nulled.
         */
        private View view2131821293;
        private View view2131820855;
        private View view2131820849;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused for each view that needs both a field and a listener: it is found untyped and
            // cast separately so the same instance can be stored and wired.
            View view;
            // findRequiredViewAsType fails, quoting the description string, when the id is absent
            // or the view has another type, so every bound id must exist in the inflated layout.
            target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
            view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
            target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
            view2131821293 = view;
            // The debouncing listener filters out rapid repeat clicks; p0 is the clicked view, and
            // onViewClicked switches on its id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
            target.mCalendarView = finder.findRequiredViewAsType(source, R.id.att_calendarView, "field 'mCalendarView'", CalendarView.class);
            target.mTextMonthDay = finder.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
            target.mTextYear = finder.findRequiredViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
            target.mTextLunar = finder.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
            target.ibCalendar = finder.findRequiredViewAsType(source, R.id.ib_calendar, "field 'ibCalendar'", ImageView.class);
            target.mTextCurrentDay = finder.findRequiredViewAsType(source, R.id.tv_current_day, "field 'mTextCurrentDay'", TextView.class);
            // Same pattern as back: clicks on flCurrent go to onViewClicked, which scrolls the
            // calendar to the current date.
            view = finder.findRequiredView(source, R.id.fl_current, "field 'flCurrent' and method 'onViewClicked'");
            target.flCurrent = (FrameLayout) finder.castView(view, R.id.fl_current, "field 'flCurrent'");
            view2131820855 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mRelativeTool = finder.findRequiredViewAsType(source, R.id.rl_tool, "field 'mRelativeTool'", RelativeLayout.class);
            // Clicks on ll_to_year go to onViewClicked, which opens the year picker.
            view = finder.findRequiredView(source, R.id.ll_to_year, "field 'll_to_year' and method 'onViewClicked'");
            target.ll_to_year = (LinearLayout) finder.castView(view, R.id.ll_to_year, "field 'll_to_year'");
            view2131820849 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.lldaymonth = finder.findRequiredViewAsType(source, R.id.lldaymonth, "field 'lldaymonth'", LinearLayout.class);
            target.tvJilu = finder.findRequiredViewAsType(source, R.id.tv_jilu, "field 'tvJilu'", TextView.class);
            target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
            target.rcv_att = finder.findRequiredViewAsType(source, R.id.rcv_att, "field 'rcv_att'", RecyclerView.class);
            target.img_down = finder.findRequiredViewAsType(source, R.id.img_down, "field 'img_down'", ImageView.class);
            target.civHead = finder.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
            target.tvStuName = finder.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
            target.linearView = finder.findRequiredViewAsType(source, R.id.linearView, "field 'linearView'", LinearLayout.class);
        }

        /**
         * Clears every bound field so the activity holds no views after teardown, then detaches
         * the three listeners through the stored views, since the target's fields are already null
         * by then.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind: target is nulled at the end, so a repeat call throws
            // instead of touching views that are already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivBack = null;
            target.back = null;
            target.tvTitle = null;
            target.toolbar = null;
            target.mCalendarView = null;
            target.mTextMonthDay = null;
            target.mTextYear = null;
            target.mTextLunar = null;
            target.ibCalendar = null;
            target.mTextCurrentDay = null;
            target.flCurrent = null;
            target.mRelativeTool = null;
            target.ll_to_year = null;
            target.lldaymonth = null;
            target.tvJilu = null;
            target.tvNum = null;
            target.rcv_att = null;
            target.img_down = null;
            target.civHead = null;
            target.tvStuName = null;
            target.linearView = null;

            // Removing each listener drops the view's reference to the anonymous listener, which
            // captures target.
            view2131821293.setOnClickListener(null);
            view2131821293 = null;
            view2131820855.setOnClickListener(null);
            view2131820855 = null;
            view2131820849.setOnClickListener(null);
            view2131820849 = null;

            // Marks this unbinder as spent, which trips the guard above on any later call.
            this.target = null;
        }
    }
}
