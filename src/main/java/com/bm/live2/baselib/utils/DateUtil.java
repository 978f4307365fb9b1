/*
 * Date helpers built on SimpleDateFormat and Calendar, using the device's default locale and time
 * zone. format(long, String) and parseToMillis do the work, and the many other format and parse
 * names forward to them unchanged. startOfDay builds local midnights, which isToday and
 * isYesterday use as half-open bounds. getWeekEnd and getMonthEnd return the midnight that starts
 * the next week or month. formatDuration writes a number of seconds as days and hours.
 */
package com.bm.live2.baselib.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：毫秒与文本互转、今天/昨天判断、周末/月末时间点、剩余时长文字。Weeks start on Monday.
 */
public class DateUtil {

    /**
     * Builds a new SimpleDateFormat on each call. The class is not thread-safe, so one shared
     * static instance could give wrong results when used from several threads.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * millis is epoch ms and is printed in the device's time zone, so the same value can show a
     * different day on devices in other zones.
     */
    public static String format(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String millisToDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDateWithPattern(long millis, String pattern) {
        return format(millis, pattern);
    }

    // 按 pattern 解析为毫秒，空文本或解析失败为 0
    public static long parseToMillis(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return 0L;
        }
        try {
            // Parsing is lenient by default, so out-of-range fields roll over rather than fail,
            // and a 30th of February becomes a day in March. An invalid pattern throws
            // IllegalArgumentException, which is not caught here.
            return format(pattern).parse(text).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public static long parse(String text, String pattern) {
        return parseToMillis(text, pattern);
    }

    public static long parseDate(String text, String pattern) {
        return parseToMillis(text, pattern);
    }

    public static long parseTime(String text, String pattern) {
        return parseToMillis(text, pattern);
    }

    public static long dateToMillis(String text, String pattern) {
        return parseToMillis(text, pattern);
    }

    public static long stringToMillis(String text, String pattern) {
        return parseToMillis(text, pattern);
    }

    /**
     * Local midnight today, moved by dayOffset days. The time fields are cleared before add, so
     * the result stays at 00:00 across month and year ends; -1 gives yesterday 00:00.
     */
    private static Calendar startOfDay(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar;
    }

    public static boolean isToday(long millis) {
        // Half-open range from today 00:00 up to tomorrow 00:00: a value exactly at tonight's
        // midnight counts as tomorrow.
        return millis >= startOfDay(0).getTimeInMillis() && millis < startOfDay(1).getTimeInMillis();
    }

    public static boolean isYesterday(long millis) {
        return millis >= startOfDay(-1).getTimeInMillis() && millis < startOfDay(0).getTimeInMillis();
    }

    /**
     * Counts whole 24-hour spans, truncated toward zero, with no time zone: 1.5 days of ms gives
     * 1.
     */
    public static long millisToDays(long millis) {
        return millis / 86_400_000L;
    }

    // 本周结束（下周一 0 点）
    public static Date getWeekEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, and (d+5)%7 maps Monday to 0 and Sunday to
        // 6. Wednesday (4) gives 2, so 5 days are added to land on next Monday 00:00; a Monday
        // moves a full 7 days ahead.
        int daysFromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, 7 - daysFromMonday);
        return calendar.getTime();
    }

    public static Date getWeekEndDate(Date date) {
        return getWeekEnd(date);
    }

    // 本月结束（下月 1 日 0 点）
    public static Date getMonthEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Moving to the 1st before adding a month avoids clamping, so the 31st of a month still
        // lands on the 1st of the next month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }

    public static Date getMonthEndDate(Date date) {
        return getMonthEnd(date);
    }

    // 秒数转 "x天x小时"
    public static String formatDuration(long seconds) {
        // Negative input is clamped to 0. 90061 s: 90061/86400 = 1 day, remainder 3661/3600 = 1
        // hour, giving "1天1小时"; minutes and seconds are dropped.
        long value = Math.max(0L, seconds);
        return value / 86400 + "天" + value % 86400 / 3600 + "小时";
    }

    public static String formatDayHour(long seconds) {
        return formatDuration(seconds);
    }
}
