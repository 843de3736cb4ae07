/*
 * Picks a format by comparing the message's calendar day with today's in the default time zone.
 */
package com.sylarix.androidframe.common.system;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times for a conversation list.
 */
public class DateFormatUtil {

    /**
     * Today "HH:mm", yesterday "昨天 HH:mm", earlier this year "MM-dd HH:mm", otherwise "yyyy-MM-dd".
     */
    public static String formatTime(long timeMillis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        Date date = new Date(timeMillis);
        Calendar yesterday = (Calendar) now.clone();
        // Subtracting a day of year on a clone rolls back into the previous year on 1 January, so
        // a message from 31 December still reads as yesterday.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR))
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        // This check comes after the yesterday check, so the year-boundary case above wins. Other
        // years show only the date.
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR))
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        // Both times are in the same year here, so the day-of-year difference is meaningful. A
        // difference of 0 means today. A later time this year gives a negative difference and gets
        // the month-day format.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0)
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
    }
}
