/*
 * Converts between Unix timestamps in seconds, carried as decimal strings, and display text.
 * Current and past timestamps come from the device clock in milliseconds divided by 1000. The
 * formatters multiply back by 1000 and apply a SimpleDateFormat pattern in the default time zone
 * and locale. Most formatters return "" for null or empty input through CommonUtil.isEmpty, while
 * non-numeric text makes Long.parseLong throw NumberFormatException.
 */
package com.example.ksbk.corn.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    //获取当前时间戳
    public static String currentTimestamp() {
        // Integer division drops the milliseconds, so 12,999 ms becomes "12".
        return String.valueOf(new Date().getTime() / 1000);
    }

    //获取倒退天数的时间戳
    public static String timestampDaysAgo(int daysBefore) {
        // The 24L keeps the product in long arithmetic, so large day counts do not overflow int.
        // For example, 2 days subtracts 172,800,000 ms before the division to seconds. A negative
        // argument gives a future timestamp.
        return String.valueOf((new Date().getTime() - daysBefore * 24L * 60 * 60 * 1000) / 1000);
    }

    //获取月份第一天的时间戳
    public static String timestampOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();

        // clear resets every field, including day and time of day. The result is therefore
        // midnight on day 1 of the given month in the default time zone, and today's day and clock
        // are not kept.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // month is Calendar's zero-based value: 0 is January and 11 is December.
        calendar.set(Calendar.MONTH, month);

        Date date = calendar.getTime();
        return String.valueOf(date.getTime() / 1000);
    }

    //格式化时间戳的天
    public static String formatDayOfMonth(String timestamp) {
        if (CommonUtil.isEmpty(timestamp)) {
            return "";
        }

        // Each call builds its own SimpleDateFormat, so no formatter instance is shared between
        // callers or threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        return simpleDateFormat.format(new Date(Long.parseLong(timestamp) * 1000));
    }

    //格式化时间戳
    public static String formatTimestamp(String timestamp, String pattern) {
        if (CommonUtil.isEmpty(timestamp)) {
            return "";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(Long.parseLong(timestamp) * 1000));
    }

    /**
     * 计算给定时间戳与当前时间相比的远近程度
     *
     * @param timestampSeconds 时间戳,单位(秒)
     * @return 0:一周内,1:一个月内(按31天计),2:更早
     */
    public static int getRecencyLevel(String timestampSeconds) {
        // This method has no empty guard, so null or "" goes straight to parseLong, which throws.
        Date date = new Date(Long.parseLong(timestampSeconds) * 1000);
        long timeDifferenceMillis = new Date().getTime() - date.getTime();
        // This value is whole days elapsed, whatever its name says. Integer division truncates, so
        // 6 days 23 hours counts as 6 and returns 0. A timestamp in the future gives a negative
        // difference and also returns 0.
        long dayDifferenceMillis = timeDifferenceMillis / (1000 * 60 * 60 * 24);
        if (dayDifferenceMillis < 7) {
            return 0;
        }

        // Counts whole 31-day periods. At 10 days the count is 0 and the method returns 1; at 31
        // days or more it returns 2.
        long monthDifferenceMillis = timeDifferenceMillis / (1000L * 60 * 60 * 24 * 31);
        if (monthDifferenceMillis < 1) {
            return 1;
        }
        return 2;
    }

    /**
     * 格式化时间戳为"年-月-日 时:分"
     *
     * @param timestampSeconds 时间戳,单位(秒)
     */
    public static String formatDateTime(String timestampSeconds) {
        if (CommonUtil.isEmpty(timestampSeconds)) {
            return "";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(Long.parseLong(timestampSeconds) * 1000);
        return simpleDateFormat.format(date);
    }

    //列表显示时间: 一小时内"N分钟前", 一天内"N小时前", 更早为"年-月-日"
    public static String formatDisplayTime(String timestampSeconds) {
        if (CommonUtil.isEmpty(timestampSeconds)) {
            return "";
        }
        // Elapsed minutes, truncated. At 59 seconds this is 0 and gives "刚刚". At 3,600 seconds it
        // is 60 and falls to the hour branch as "1小时前". A future timestamp gives a negative count
        // and also shows "刚刚".
        long minutes = (new Date().getTime() / 1000 - Long.parseLong(timestampSeconds)) / 60;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        // From 1,440 minutes (one day) onward, the absolute year-month-day is shown instead of a
        // relative time.
        return formatTimestamp(timestampSeconds, "yyyy-MM-dd");
    }

    //格式化时间戳为月日形式
    public static String formatMonthDay(String timestamp) {
        if (CommonUtil.isEmpty(timestamp)) {
            return "";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
        return simpleDateFormat.format(new Date(Long.parseLong(timestamp) * 1000));
    }

    //格式化时间戳为月日形式
    public static String formatChineseMonthDay(String timestamp) {
        if (CommonUtil.isEmpty(timestamp)) {
            return "";
        }

        // M is not zero-padded while dd is, so month 3, day 5 prints "3月05日".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M月dd日");
        return simpleDateFormat.format(new Date(Long.parseLong(timestamp) * 1000));
    }

    //格式化时间戳
    // 为"年.月.日"形式
    public static String formatDottedDate(String timestamp) {
        if (CommonUtil.isEmpty(timestamp)) {
            return "";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return simpleDateFormat.format(new Date(Long.parseLong(timestamp) * 1000));
    }

    //格式化时间戳,月份
    public static String formatMonth(String timestamp) {
        if (CommonUtil.isEmpty(timestamp)) {
            return "";
        }

        // A single M gives the month number without padding, from 1 to 12.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M");
        return simpleDateFormat.format(new Date(Long.parseLong(timestamp) * 1000));
    }

    //格式化时间戳,年份
    public static String formatYear(String timestamp) {
        if (CommonUtil.isEmpty(timestamp)) {
            return "";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        return simpleDateFormat.format(new Date(Long.parseLong(timestamp) * 1000));
    }
}
