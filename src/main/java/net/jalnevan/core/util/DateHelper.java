package net.jalnevan.core.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers for the events calendar. today() and calendarStart() go by the moment that
 * refresh() last took from the clock; event times are seconds since the epoch.
 */
public class DateHelper {

    /**
     * This is set once when the class loads. Until refresh() runs, today() and calendarStart()
     * stay on that day, even after midnight has passed.
     */
    private static Date moment = new Date();

    public static Date now() {
        return new Date();
    }

    public static void refresh() {
        moment = now();
    }

    public static Date today() {
        return getZeroDateTime(moment);
    }

    public static Date calendarStart() {
        return getZeroDateTime(moment);
    }

    /**
     * The midnight that starts the given date's day.
     */
    public static Date getZeroDateTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static long addDays(long seconds, int days) {
        // The step goes through Calendar, so a day is a calendar day in the default time zone.
        // Across a daylight-saving change it adds 23 or 25 hours, not 86400 seconds.
        return addDays(new Date(seconds * 1000L), days).getTime() / 1000L;
    }

    /**
     * Null for 0, which is what a NULL column reads as through Cursor.getLong.
     */
    public static Date toDate(long seconds) {
        return seconds == 0 ? null : new Date(seconds * 1000L);
    }

    public static String dateToString(Context context, Date date) {
        return DateFormat.getDateFormat(context).format(date);
    }

    public static String timeToString(Context context, Date date) {
        return DateFormat.getTimeFormat(context).format(date);
    }

    public static String weekDayName(Date date) {
        // Gives the full weekday name in the default locale.
        return new SimpleDateFormat("EEEE").format(date);
    }
}
