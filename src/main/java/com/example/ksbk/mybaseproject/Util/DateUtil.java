/*
 * Static helpers that turn server times and picked calendar days into display text in the device
 * locale.
 */
package com.example.ksbk.mybaseproject.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the template's screens.
 */
public class DateUtil {

    /**
     * A time the server gives in unix seconds, shown as "yyyy-MM-dd HH:mm"; text that is no number
     * is shown as it is.
     */
    public static String formatTime(String seconds) {
        try {
            // The input is trimmed first, so " 60 " parses, and the seconds are scaled by 1000
            // because Date takes milliseconds. A null string hits the NullPointerException branch
            // and comes back as null.
            long time = Long.parseLong(seconds.trim());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time * 1000));
        } catch (NumberFormatException | NullPointerException e) {
            return seconds;
        }
    }

    /**
     * A calendar day (month 1-12) in the given pattern.
     */
    public static String formatDate(int year, int month, int day, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time of day, and month - 1 converts to Calendar's 0-based months. The
        // calendar is lenient, so month 13 rolls into January of the next year.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
