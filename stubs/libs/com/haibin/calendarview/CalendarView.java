/*
 * Stand-in for CalendarView 1.x (com.haibin.calendarview.CalendarView), not served by any
 * registry. A plain working month calendar drawn in code (Sunday first): tapping a day selects it
 * and calls OnDateSelectedListener; a horizontal swipe pages months and calls
 * OnDateChangeListener.onDateChange. showSelectLayout(year) switches to a 12-month grid for that
 * year (swipes page years and call onYearChange); picking a month there, closeSelectLayout() and
 * scrollToCurrent() return to the month view and call onDateChange. Days given to
 * setSchemeDate() are marked with their scheme text in their scheme color. Month positions count
 * from January 2004, as in the library.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarView extends View {

    private static final int MIN_YEAR = 2004;
    private static final int MAX_YEAR = 2050;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int WEEK_COLOR = 0xFF999999;
    private static final int ACCENT_COLOR = 0xFF3498FF;

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar);
    }

    public interface OnDateChangeListener {
        void onDateChange(Calendar calendar);

        void onYearChange(int year);
    }

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private final float mRowHeight;
    private final String[] mWeekNames;
    private final String[] mMonthNames;

    private List<Calendar> mSchemes = new ArrayList<>();
    private OnDateSelectedListener mDateSelectedListener;
    private OnDateChangeListener mDateChangeListener;

    /** Month on screen (1-based month). */
    private int mShowYear;
    private int mShowMonth;
    /** Selected day. */
    private int mSelYear;
    private int mSelMonth;
    private int mSelDay;
    /** True while the 12-month grid of mSelectYear is shown. */
    private boolean mSelectLayout;
    private int mSelectYear;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRowHeight = 48 * density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCirclePaint.setColor(ACCENT_COLOR);
        DateFormatSymbols symbols = DateFormatSymbols.getInstance();
        String[] weekdays = symbols.getShortWeekdays();
        // Sunday first; DateFormatSymbols indexes weekdays from 1 (SUNDAY).
        mWeekNames = new String[7];
        for (int i = 0; i < 7; i++) {
            mWeekNames[i] = weekdays[java.util.Calendar.SUNDAY + i];
        }
        mMonthNames = symbols.getShortMonths();
        mSelYear = getCurYear();
        mSelMonth = getCurMonth();
        mSelDay = getCurDay();
        mShowYear = mSelYear;
        mShowMonth = mSelMonth;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (Math.abs(dx) > Math.abs(dy) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (e1 != null && Math.abs(vx) > Math.abs(vy)) {
                    // A fling moves to the next or previous month or year at once, with no sliding
                    // animation. The library moves months and years through a pager that slides
                    // them.
                    page(e2.getX() < e1.getX() ? 1 : -1);
                }
                return true;
            }
        });
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mDateSelectedListener = listener;
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        mDateChangeListener = listener;
    }

    /** Today's year. */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1-based. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    private int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Selects the given day (month 1-based) and shows its month, without callbacks. */
    public void setSelectData(int year, int month, int day) {
        if (year < MIN_YEAR || year > MAX_YEAR || month < 1 || month > 12
                || day < 1 || day > daysInMonth(year, month)) {
            return;
        }
        mSelYear = year;
        mSelMonth = month;
        mSelDay = day;
        mShowYear = year;
        mShowMonth = month;
        invalidate();
    }

    /** Days to mark; each carries its scheme text and color. */
    public void setSchemeDate(List<Calendar> schemes) {
        mSchemes = schemes == null ? new ArrayList<Calendar>() : new ArrayList<>(schemes);
        invalidate();
    }

    /** Shows the 12-month grid of the given year. */
    public void showSelectLayout(int year) {
        mSelectLayout = true;
        mSelectYear = Math.max(MIN_YEAR, Math.min(MAX_YEAR, year));
        invalidate();
    }

    /**
     * Leaves the month grid and shows the month at the given position (months since January
     * 2004), then reports the selected day of that month through onDateChange.
     */
    public void closeSelectLayout(int position) {
        int maxPosition = (MAX_YEAR - MIN_YEAR + 1) * 12 - 1;
        position = Math.max(0, Math.min(maxPosition, position));
        mSelectLayout = false;
        showMonth(MIN_YEAR + position / 12, position % 12 + 1);
    }

    /** Shows today's month with today selected and reports it through onDateChange. */
    public void scrollToCurrent() {
        mSelectLayout = false;
        mSelYear = getCurYear();
        mSelMonth = getCurMonth();
        mSelDay = getCurDay();
        mShowYear = mSelYear;
        mShowMonth = mSelMonth;
        invalidate();
        dispatchDateChange();
    }

    /**
     * Shows a month. The selection stays if it lies in that month, otherwise it moves to today
     * (current month) or the 1st; the result goes to onDateChange.
     */
    private void showMonth(int year, int month) {
        mShowYear = year;
        mShowMonth = month;
        if (mSelYear != year || mSelMonth != month) {
            mSelYear = year;
            mSelMonth = month;
            mSelDay = year == getCurYear() && month == getCurMonth() ? getCurDay() : 1;
        }
        invalidate();
        dispatchDateChange();
    }

    private void page(int direction) {
        if (mSelectLayout) {
            int year = mSelectYear + direction;
            if (year >= MIN_YEAR && year <= MAX_YEAR) {
                mSelectYear = year;
                invalidate();
                if (mDateChangeListener != null) {
                    mDateChangeListener.onYearChange(year);
                }
            }
            return;
        }
        int position = (mShowYear - MIN_YEAR) * 12 + mShowMonth - 1 + direction;
        if (position >= 0 && position < (MAX_YEAR - MIN_YEAR + 1) * 12) {
            showMonth(MIN_YEAR + position / 12, position % 12 + 1);
        }
    }

    private void onTap(float x, float y) {
        float cellWidth = getWidth() / 7f;
        if (mSelectLayout) {
            // 4 rows of 3 months over the whole height
            int col = (int) (x / (getWidth() / 3f));
            int row = (int) (y / (getHeight() / 4f));
            if (col >= 0 && col < 3 && row >= 0 && row < 4) {
                closeSelectLayout((mSelectYear - MIN_YEAR) * 12 + row * 3 + col);
            }
            return;
        }
        float top = weekHeaderHeight();
        if (y < top) {
            return;
        }
        int index = (int) ((y - top) / mRowHeight) * 7 + (int) (x / cellWidth);
        int day = index - firstDayOffset(mShowYear, mShowMonth) + 1;
        if (day < 1 || day > daysInMonth(mShowYear, mShowMonth)) {
            return;
        }
        mSelYear = mShowYear;
        mSelMonth = mShowMonth;
        mSelDay = day;
        invalidate();
        if (mDateSelectedListener != null) {
            mDateSelectedListener.onDateSelected(newCalendar(mSelYear, mSelMonth, mSelDay));
        }
    }

    private void dispatchDateChange() {
        if (mDateChangeListener != null) {
            mDateChangeListener.onDateChange(newCalendar(mSelYear, mSelMonth, mSelDay));
        }
    }

    private static Calendar newCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static int daysInMonth(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1)
                .getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Column of the 1st of the month, Sunday = 0. */
    private static int firstDayOffset(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).get(java.util.Calendar.DAY_OF_WEEK)
                - java.util.Calendar.SUNDAY;
    }

    private float weekHeaderHeight() {
        return mRowHeight * 0.6f;
    }

    private Calendar findScheme(int year, int month, int day) {
        for (Calendar scheme : mSchemes) {
            if (scheme.isSameDay(year, month, day)) {
                return scheme;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (mRowHeight * 7), widthMeasureSpec);
        int height = resolveSize((int) (weekHeaderHeight() + mRowHeight * 6), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSelectLayout) {
            drawMonthGrid(canvas);
        } else {
            drawMonth(canvas);
        }
    }

    /**
     * Only the shown month's own days are drawn, with no lunar text under them. The library's
     * default month view also draws each day's lunar text.
     */
    private void drawMonth(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float top = weekHeaderHeight();
        float textSize = mRowHeight * 0.32f;

        mTextPaint.setTextSize(textSize * 0.8f);
        mTextPaint.setColor(WEEK_COLOR);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(mWeekNames[i], cellWidth * (i + 0.5f), top * 0.65f, mTextPaint);
        }

        int offset = firstDayOffset(mShowYear, mShowMonth);
        int days = daysInMonth(mShowYear, mShowMonth);
        boolean currentMonth = mShowYear == getCurYear() && mShowMonth == getCurMonth();
        int today = getCurDay();
        for (int day = 1; day <= days; day++) {
            int index = offset + day - 1;
            float cx = cellWidth * (index % 7 + 0.5f);
            float cy = top + mRowHeight * (index / 7 + 0.5f);
            boolean selected = mShowYear == mSelYear && mShowMonth == mSelMonth && day == mSelDay;
            if (selected) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, mRowHeight) * 0.42f, mCirclePaint);
            }
            mTextPaint.setTextSize(textSize);
            mTextPaint.setColor(selected ? Color.WHITE
                    : currentMonth && day == today ? ACCENT_COLOR : TEXT_COLOR);
            canvas.drawText(String.valueOf(day), cx, cy, mTextPaint);

            Calendar scheme = findScheme(mShowYear, mShowMonth, day);
            if (scheme != null && scheme.getScheme() != null) {
                mTextPaint.setTextSize(textSize * 0.7f);
                mTextPaint.setColor(selected ? Color.WHITE : scheme.getSchemeColor());
                canvas.drawText(scheme.getScheme(), cx, cy + textSize * 0.9f, mTextPaint);
            }
        }
    }

    private void drawMonthGrid(Canvas canvas) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 4f;
        mTextPaint.setTextSize(mRowHeight * 0.35f);
        for (int i = 0; i < 12; i++) {
            boolean selected = mSelectYear == mSelYear && i + 1 == mSelMonth;
            mTextPaint.setColor(selected ? ACCENT_COLOR : TEXT_COLOR);
            canvas.drawText(mMonthNames[i], cellWidth * (i % 3 + 0.5f),
                    cellHeight * (i / 3 + 0.5f), mTextPaint);
        }
    }
}
