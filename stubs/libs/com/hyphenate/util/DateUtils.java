/*
 * Stand-in for com.hyphenate.util.DateUtils (hyphenate-chat 3.9.2): the SDK's classes fail bytecode
 * verification on a normal JVM, so the IM SDK is replaced by an in-process stand-in. Only the
 * conversation-list time format is needed.
 */
package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Short time of a message for lists: "HH:mm" today, "Yesterday HH:mm" / "昨天 HH:mm", the day
     * and month within this year, the full date before that.
     */
    public static String getTimestampString(Date messageDate) {
        Locale locale = Locale.getDefault();
        boolean zh = locale.getLanguage().startsWith("zh");
        Calendar msg = Calendar.getInstance();
        msg.setTime(messageDate);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (sameDay(msg, now)) {
            pattern = "HH:mm";
        } else {
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(msg, yesterday)) {
                return (zh ? "昨天 " : "Yesterday ") + new SimpleDateFormat("HH:mm", locale).format(messageDate);
            }
            if (msg.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                pattern = zh ? "M月d日 HH:mm" : "MMM dd HH:mm";
            } else {
                pattern = zh ? "yyyy年M月d日 HH:mm" : "MMM dd yyyy HH:mm";
            }
        }
        return new SimpleDateFormat(pattern, locale).format(messageDate);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
