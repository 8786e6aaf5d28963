package rt.sngschool.ui.wode;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Locale;

import rt.sngschool.utils.TimeData;

/**
 * Dates of the attendance screens. They are opened with a day either as epoch milliseconds
 * (TimeData.getTime(), clock records) or as date text from a push message ("2018-01-05"); the
 * studentClock endpoints take the day as "yyyy-MM-dd".
 */
final class AttendanceDates {

    private AttendanceDates() {
    }

    /** The day given as milliseconds or date text; today when it is missing or unreadable. */
    static Calendar toCalendar(String dateTime) {
        Calendar c = Calendar.getInstance();
        if (TextUtils.isEmpty(dateTime)) {
            return c;
        }
        try {
            String millis = TextUtils.isDigitsOnly(dateTime) ? dateTime : TimeData.dataforChuo(dateTime);
            c.setTimeInMillis(Long.parseLong(millis));
        } catch (RuntimeException e) {
            // Not a date: stays on today.
        }
        return c;
    }

    /** "yyyy-MM-dd" of a day, month counted from 1. */
    static String day(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    static String day(Calendar c) {
        return day(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }
}
