/*
 * Stand-in for CalendarView 1.x (com.haibin.calendarview.Calendar), not served by any registry.
 * A day of the calendar (month is 1-based), optionally marked with a scheme text and color.
 */
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import java.io.Serializable;
import java.util.GregorianCalendar;

public class Calendar implements Serializable {

    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] LUNAR_DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八",
            "九", "十"};

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * The Chinese lunar day of this date, as the library shows it: the lunar month's name on its
     * first day ("正月"), otherwise the day ("初五", "十六", "廿三"). "" below API 24, which has
     * no Chinese calendar.
     */
    public String getLunar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        ChineseCalendar lunar = new ChineseCalendar(
                new GregorianCalendar(year, month - 1, day, 12, 0).getTime());
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            String name = LUNAR_MONTHS[lunar.get(ChineseCalendar.MONTH)];
            return lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + name : name;
        }
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        return LUNAR_DAY_TENS[lunarDay / 10] + LUNAR_DIGITS[lunarDay % 10 - 1];
    }

    boolean isSameDay(int year, int month, int day) {
        return this.year == year && this.month == month && this.day == day;
    }
}
