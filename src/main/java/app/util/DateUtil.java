/*
 * Converts between epoch seconds and formatted date text.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /**
     * 当前时间戳(秒)
     */
    public static long currentTimeSeconds() {
        long time = new Date().getTime();
        return time / 1000;
    }

    public static String formatTime(long timestamp, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        // Seconds are scaled to milliseconds, e.g. 90 becomes 90000, and formatted in the default
        // time zone.
        return dateFormat.format(new Date(timestamp * 1000));
    }
}
