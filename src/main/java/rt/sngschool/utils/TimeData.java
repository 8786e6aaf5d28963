package rt.sngschool.utils;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rt.sngschool.MyApplication;
import rt.sngschool.R;

/**
 * Date and time helpers. The server sends times as epoch milliseconds in decimal text; the
 * methods that take a String parse it with Long.parseLong, so an empty or non-numeric value
 * throws NumberFormatException. All formatting uses the device time zone.
 */
public class TimeData {

    /** Patterns that several methods share. */
    private static final String DAY = "yyyy-MM-dd";
    private static final String DAY_MINUTE = "yyyy-MM-dd HH:mm";

    private static String format(String ms, String pattern) {
        return format(new Date(Long.parseLong(ms.trim())), pattern);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, appLocale()).format(date);
    }

    /** The language the app shows (LanguageActivity), used for month and weekday names. */
    private static Locale appLocale() {
        MyApplication app = MyApplication.getInstance();
        return app != null && app.isEnglish ? Locale.ENGLISH : Locale.CHINA;
    }

    /** Milliseconds to "yyyy-MM-dd" (the same text the date pickers produce). */
    public static String timet(String ms) {
        return format(ms, DAY);
    }

    /** Same as timet; compared with getCurrentTime() to detect "today". */
    public static String timet2(String ms) {
        return timet(ms);
    }

    /** Milliseconds to "yyyy.MM.dd" (validity periods of coupons). */
    public static String timetdian(String ms) {
        return format(ms, "yyyy.MM.dd");
    }

    /** Milliseconds to "HH:mm". */
    public static String timethour(String ms) {
        return format(ms, "HH:mm");
    }

    /** Milliseconds to "yyyy-MM-dd HH:mm". */
    public static String timeYMDHM(String ms) {
        return format(ms, DAY_MINUTE);
    }

    /** Same as timeYMDHM (time line above an attendance message). */
    public static String timeYDHM(String ms) {
        return timeYMDHM(ms);
    }

    /** Milliseconds to "MM-dd". */
    public static String timeMD(String ms) {
        return format(ms, "MM-dd");
    }

    /** Day of month as two digits, e.g. "05". */
    public static String timetday(String ms) {
        return format(ms, "dd");
    }

    /** Month as a number, e.g. "3". */
    public static String timeMonth(String ms) {
        return format(ms, "M");
    }

    /** Year as a number, e.g. "2018". */
    public static String timetYear(String ms) {
        return format(ms, "yyyy");
    }

    /** Short month name in the app language: "3月" or "Mar". */
    public static String timetmonth(String ms) {
        return format(ms, "MMM");
    }

    /** Today as "yyyy-MM-dd" (same format as timet2). */
    public static String getCurrentTime() {
        return format(new Date(), DAY);
    }

    /** Now as "yyyy-MM-dd HH:mm". */
    public static String getCurrentTime2() {
        return format(new Date(), DAY_MINUTE);
    }

    /** Now in epoch milliseconds, as decimal text. */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Now as "HH:mm:ss". */
    public static String dataforHMS() {
        return format(new Date(), "HH:mm:ss");
    }

    /**
     * Date text to epoch milliseconds as decimal text. The numbers are read in order as year,
     * month, day, hour, minute, second, whatever stands between them, so "2018年3月5日08:30:00"
     * and "2018-3-5 08:30:00" give the same result; missing parts count as 0 (day as 1).
     */
    public static String dataforChuo(String date) {
        Matcher m = Pattern.compile("\\d+").matcher(date);
        List<Integer> parts = new ArrayList<>();
        while (m.find() && parts.size() < 6) {
            parts.add(Integer.valueOf(m.group()));
        }
        if (parts.size() < 2) {
            throw new IllegalArgumentException("no year and month in " + date);
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(parts.get(0), parts.get(1) - 1, parts.size() > 2 ? parts.get(2) : 1,
                part(parts, 3), part(parts, 4), part(parts, 5));
        return String.valueOf(c.getTimeInMillis());
    }

    private static int part(List<Integer> parts, int i) {
        return i < parts.size() ? parts.get(i) : 0;
    }

    /** "yyyy-M" to the epoch milliseconds of the first day of that month, as decimal text. */
    public static String dataforChuoMonth(String yearMonth) {
        return dataforChuo(yearMonth);
    }

    /** Weekday name in the app language: "星期一" or "Monday". */
    public static String getWeekOfDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new DateFormatSymbols(appLocale()).getWeekdays()[c.get(Calendar.DAY_OF_WEEK)];
    }

    /**
     * Time of a post or message relative to now: "just now" under a minute, minutes under an
     * hour, hours on the same day, "yesterday HH:mm", then "MM-dd HH:mm" within the year and
     * "yyyy-MM-dd" before it. A time in the future (clock skew) counts as just now.
     */
    public static String getTimeFormatText(Context context, Date date) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        int dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (diff < 60 * 1000L) {
            return context.getString(R.string.time_just_now);
        }
        if (diff < 60 * 60 * 1000L) {
            return context.getString(R.string.time_minutes_ago, (int) (diff / (60 * 1000L)));
        }
        if (sameYear && dayDiff == 0) {
            return context.getString(R.string.time_hours_ago, (int) (diff / (60 * 60 * 1000L)));
        }
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return context.getString(R.string.time_yesterday) + " " + format(date, "HH:mm");
        }
        return format(date, sameYear ? "MM-dd HH:mm" : DAY);
    }
}
