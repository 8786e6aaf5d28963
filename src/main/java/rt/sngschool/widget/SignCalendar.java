/*
 * Draws a month calendar with a week-day row, then a 6 x 7 grid. shown holds the first day of the
 * displayed month; showCalendar and horizontal flings move it, and the getters read it. Marks and
 * backgrounds are stored in maps keyed by yyyymmdd integers from key(), filled from strings
 * through parse or from a Date. onDraw builds the same key for each day cell to look up its
 * background and mark. The header is 32dp and each cell is as tall as a column is wide, capped at
 * 44dp.
 */
package rt.sngschool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rt.sngschool.R;

/**
 * A month calendar for the sign-in page: week-day row and a 6 x 7 day grid (Sunday first). Marked
 * days (signed in) are drawn with the given drawable, or with a filled circle for 0; days can get a
 * background drawable. A horizontal swipe shows the next or previous month and tells the listener.
 * Dates in strings are year-month-day separated by '-', e.g. "2017-05-02" or "2017-5-2".
 */
public class SignCalendar extends View {

    public interface OnCalendarDateChangedListener {
        /** month is 1..12 */
        void onCalendarDateChanged(int year, int month);
    }

    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    /** First day of the month shown. */
    private final Calendar shown = Calendar.getInstance();
    /**
     * Captured once when the view is created; onDraw highlights this date in the accent colour.
     */
    private final Date today = new Date();
    /** yyyymmdd -> drawable res of the mark, 0 = default circle */
    private final Map<Integer, Integer> marks = new HashMap<>();
    /** yyyymmdd -> background drawable res */
    private final Map<Integer, Integer> dayBackgrounds = new HashMap<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final float density;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    public SignCalendar(Context context) {
        this(context, null);
    }

    public SignCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        // Pinning day 1 makes DAY_OF_WEEK give the weekday the month starts on, which onDraw uses
        // as the grid offset.
        shown.set(Calendar.DAY_OF_MONTH, 1);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector see the rest of the gesture, so it can
                // report flings.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings with no start event, or that moved more vertically than horizontally, are
                // ignored.
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // A leftward fling (negative velocity) shows the next month; Calendar carries the
                // year, so December 2017 plus one month is January 2018.
                shown.add(Calendar.MONTH, velocityX < 0 ? 1 : -1);
                invalidate();
                if (onCalendarDateChangedListener != null) {
                    onCalendarDateChangedListener.onCalendarDateChanged(getCalendarYear(), getCalendarMonth());
                }
                return true;
            }
        });
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        this.onCalendarDateChangedListener = listener;
    }

    public int getCalendarYear() {
        return shown.get(Calendar.YEAR);
    }

    /** 1..12 */
    public int getCalendarMonth() {
        return shown.get(Calendar.MONTH) + 1;
    }

    /** Shows the given month (1..12). */
    public void showCalendar(int year, int month) {
        // Converts the 1..12 month to Calendar's 0-based month, so 12 becomes 11.
        shown.set(year, month - 1, 1);
        invalidate();
    }

    /** Today's date. */
    public Date getThisday() {
        // Returns a copy, so callers cannot change the stored date.
        return new Date(today.getTime());
    }

    public void setCalendarDayBgColor(String date, int drawableRes) {
        Integer key = parse(date);
        if (key != null) {
            // Strings that parse fails on are skipped; a later call for the same date replaces the
            // background.
            dayBackgrounds.put(key, drawableRes);
            invalidate();
        }
    }

    /** Marks the days; markRes is a drawable resource, or 0 for the default circle. */
    public void addMarks(List<String> dates, int markRes) {
        for (String date : dates) {
            Integer key = parse(date);
            if (key != null) {
                // A mark for a date already marked replaces the earlier one; unparsable dates are
                // skipped.
                marks.put(key, markRes);
            }
        }
        invalidate();
    }

    public void addMark(Date date, int markRes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        marks.put(key(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)), markRes);
        invalidate();
    }

    private static int key(int year, int month, int day) {
        // Packs a date into one integer: 2017, 5, 2 gives 20170502, so "2017-05-02" and "2017-5-2"
        // map to the same key.
        return year * 10000 + month * 100 + day;
    }

    private static Integer parse(String date) {
        if (date == null) {
            return null;
        }
        // Splits on '-'. A string with fewer than three parts gives null. In "2017-05-02 08:30"
        // the third part is "02 08:30", and the split on a space below keeps "02".
        String[] parts = date.trim().split("-");
        if (parts.length < 3) {
            return null;
        }
        try {
            return key(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim().split(" ")[0]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private float headerHeight() {
        return 32 * density;
    }

    private float cellHeight(int width) {
        // A cell is as tall as a column is wide, capped at 44dp: at width 1080 and density 3,
        // 154.3 against 132 gives 132.
        return Math.min(width / (float) COLUMNS, 44 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Continuing that example, the height is 96 + 6 * 132 = 888 px before the measure spec is
        // applied.
        int height = (int) (headerHeight() + ROWS * cellHeight(width));
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = cellHeight(getWidth());

        String[] weekdays = DateFormatSymbols.getInstance(
                getResources().getConfiguration().locale).getShortWeekdays();
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.light_gray));
        for (int i = 0; i < COLUMNS; i++) {
            // getShortWeekdays is indexed by the Calendar constants 1 to 7 and leaves entry 0
            // unused, so SUNDAY + i runs Sunday through Saturday.
            drawCentered(canvas, weekdays[Calendar.SUNDAY + i], cellWidth * (i + 0.5f), headerHeight() / 2);
        }

        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTime(today);
        int todayKey = key(todayCalendar.get(Calendar.YEAR), todayCalendar.get(Calendar.MONTH) + 1,
                todayCalendar.get(Calendar.DAY_OF_MONTH));
        // Number of empty cells before day 1: a month starting on Wednesday gives 3, so day 1 sits
        // in cell 3.
        int offset = shown.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        for (int day = 1; day <= days; day++) {
            // Cell index to column and row: day 10 with offset 3 is cell 12, which is column 5 of
            // row 1.
            int cell = offset + day - 1;
            float cx = cellWidth * (cell % COLUMNS + 0.5f);
            float cy = headerHeight() + cellHeight * (cell / COLUMNS + 0.5f);
            int key = key(getCalendarYear(), getCalendarMonth(), day);
            Integer background = dayBackgrounds.get(key);
            if (background != null) {
                // Layers are drawn in order: background first, then the mark, then the day number
                // on top.
                drawResource(canvas, background, cx, cy, radius);
            }
            Integer mark = marks.get(key);
            int textColor = key == todayKey ? ContextCompat.getColor(getContext(), R.color.colorAccent)
                    : ContextCompat.getColor(getContext(), R.color.black_on);
            if (mark != null) {
                // A mark of 0 gets a filled accent circle with white text; a drawable mark keeps
                // the normal text colour.
                if (mark == 0) {
                    canvas.drawCircle(cx, cy, radius, markPaint);
                    textColor = Color.WHITE;
                } else {
                    drawResource(canvas, mark, cx, cy, radius);
                }
            }
            textPaint.setColor(textColor);
            drawCentered(canvas, String.valueOf(day), cx, cy);
        }
    }

    private void drawResource(Canvas canvas, int res, float cx, float cy, float radius) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        if (drawable != null) {
            // The drawable is stretched into a square of side 2 * radius around the cell centre.
            drawable.setBounds((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
            drawable.draw(canvas);
        }
    }

    private void drawCentered(Canvas canvas, String text, float cx, float cy) {
        // Shifts the baseline by half the text height so the text is vertically centred on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector returns true for the down event, so this view keeps the gesture and can see
        // the fling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
