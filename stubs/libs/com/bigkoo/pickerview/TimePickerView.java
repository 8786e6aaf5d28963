/*
 * Stand-in for PickerView 3.x (com.bigkoo.pickerview.TimePickerView), not served by any registry
 * (the served fork has the 4.x API). A plain bottom dialog with a cancel / title / submit bar and
 * year, month and day wheels (android.widget.NumberPicker) limited to the range date; submit
 * calls OnTimeSelectListener with the picked day (time of day taken from setDate, else now).
 * Only the members the app calls; the only type is YEAR_MONTH_DAY and no unit labels are shown,
 * so isCenterLabel has nothing to change.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String cancelText;
        private String submitText;
        private int contentSize = 18;
        private int titleSize = 18;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private int textColorCenter = 0xFF2A2A2A;
        private int titleColor = Color.BLACK;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Only YEAR_MONTH_DAY exists here. */
        public Builder setType(Type type) {
            // The type argument is ignored in this stub, which always shows year, month and day
            // wheels; PickerView 3.x builds the wheels that the chosen type names, such as hours
            // and minutes.
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /** Wheel text size in sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /** Title text size in sp. */
        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /** Whether the wheels wrap around. */
        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        /** First and last selectable day (inclusive); null keeps 1900-01-01 / 2100-12-31. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** No unit labels are drawn, so there is nothing to center. */
        public Builder isCenterLabel(boolean centerLabel) {
            // Ignored in this stub. In PickerView, unit labels such as year and month are drawn
            // beside the wheels, and this flag limits them to the centre row.
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Dialog mDialog;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final boolean mCyclic;
    /** Supplies the time of day of the reported Date. */
    private Calendar mTime = Calendar.getInstance();

    private TimePickerView(final Builder builder) {
        Context context = builder.context;
        mStart = builder.startDate != null ? builder.startDate : new GregorianCalendar(1900, 0, 1);
        mEnd = builder.endDate != null ? builder.endDate : new GregorianCalendar(2100, 11, 31);
        mCyclic = builder.cyclic;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, builder.cancelText != null ? builder.cancelText
                : context.getString(android.R.string.cancel), builder.cancelColor, padding);
        TextView title = barText(context, "", builder.titleColor, padding);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, builder.submitText != null ? builder.submitText
                : context.getString(android.R.string.ok), builder.submitColor, padding);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        LinearLayout wheels = new LinearLayout(context);
        mYear = wheel(context, wheels, builder);
        mMonth = wheel(context, wheels, builder);
        mDay = wheel(context, wheels, builder);
        NumberPicker.OnValueChangeListener rangeUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        mYear.setOnValueChangedListener(rangeUpdater);
        mMonth.setOnValueChangedListener(rangeUpdater);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = (Calendar) mTime.clone();
                picked.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
                mDialog.dismiss();
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(picked.getTime(), null);
                }
            }
        });
        setDate(Calendar.getInstance());
    }

    private static TextView barText(Context context, String text, int color, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static NumberPicker wheel(Context context, LinearLayout parent, Builder builder) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The configured text color and size reach the wheels only on Android 10 and later, where
        // NumberPicker first exposes these setters. PickerView applies them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(builder.textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    builder.contentSize, context.getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Selects the given day (clamped to the range); its time of day goes into the result. */
    public void setDate(Calendar date) {
        mTime = (Calendar) date.clone();
        Calendar day = date.before(mStart) ? mStart : date.after(mEnd) ? mEnd : date;
        setRange(mYear, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR));
        mYear.setValue(day.get(Calendar.YEAR));
        updateRanges();
        mMonth.setValue(day.get(Calendar.MONTH) + 1);
        updateRanges();
        mDay.setValue(day.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        mDialog.show();
    }

    /** Limits the month and day wheels to what the range allows for the chosen year / month. */
    private void updateRanges() {
        int year = mYear.getValue();
        boolean startYear = year == mStart.get(Calendar.YEAR);
        boolean endYear = year == mEnd.get(Calendar.YEAR);
        setRange(mMonth, startYear ? mStart.get(Calendar.MONTH) + 1 : 1,
                endYear ? mEnd.get(Calendar.MONTH) + 1 : 12);
        int month = mMonth.getValue();
        boolean startMonth = startYear && month == mStart.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == mEnd.get(Calendar.MONTH) + 1;
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(mDay, startMonth ? mStart.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? mEnd.get(Calendar.DAY_OF_MONTH) : days);
    }

    private void setRange(NumberPicker picker, int min, int max) {
        // Widen first so min never exceeds the old max; the value is clamped by the picker.
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setWrapSelectorWheel(mCyclic);
    }
}
