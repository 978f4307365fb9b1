/*
 * Formats and parses times, building a new SimpleDateFormat with the default locale for every
 * call. parseDateTimeToMillis accepts a digit string or three text layouts and returns 0 when it
 * cannot parse. convertDateTimeFormat, formatToMinute and getRelativeTime build on it and treat 0
 * as "show the text unchanged". getStartOfDayMillis supplies the day boundaries that
 * getRelativeTime compares against.
 */
package com.bm.live2.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与解析。Server times come as "yyyy-MM-dd HH:mm:ss" text or as epoch millis.
 */
public class TimeUtil {

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * DATE_PATTERN and DATE_FORMAT hold the same pattern; this one adds the time of day.
     */
    public static final String timeFormat = "yyyy-MM-dd HH:mm:ss";

    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * A new formatter per call, because SimpleDateFormat keeps mutable state and must not be
     * shared across threads.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static String formatTimestamp(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    public static String formatMillis(long millis, String pattern) {
        return formatTimestamp(millis, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return formatTimestamp(millis, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return format(pattern).format(date);
    }

    // date 为 null 或格式化失败时返回 null
    public static String formatDateNullable(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        // An invalid pattern makes the formatter's constructor throw IllegalArgumentException,
        // which is caught here and gives null.
        try {
            return format(pattern).format(date);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String getNowFormatted(String pattern) {
        return formatTimestamp(System.currentTimeMillis(), pattern);
    }

    public static String getCurrentFormatted(String pattern) {
        return getNowFormatted(pattern);
    }

    public static String getCurrentTime(String pattern) {
        return getNowFormatted(pattern);
    }

    // 解析失败返回 null
    public static Date parseDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Only ParseException is caught, so an invalid pattern still throws. parse(String) may
        // stop before the end of the text.
        try {
            return format(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按 pattern 解析为毫秒。空文本为 0；格式不符时抛出 IllegalArgumentException（调用方捕获后显示原文）。
     */
    public static long parseMillis(String pattern, String text) {
        if (TextUtils.isEmpty(text)) {
            return 0L;
        }
        try {
            return format(pattern).parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("unparsable time: " + text, e);
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"、"yyyy-MM-dd" 或毫秒数字串转毫秒；无法解析为 0。
     */
    public static long parseDateTimeToMillis(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0L;
        }
        String value = text.trim();
        // Nine or more digits are taken as epoch millis. Eight digits such as "12345678" fall
        // through, match no pattern and give 0.
        if (value.matches("\\d{9,}")) {
            return Long.parseLong(value);
        }
        // The longest layout is tried first, because a prefix match would let "yyyy-MM-dd" accept
        // a full date-time and drop its time.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            Date date = parseDate(value, pattern);
            if (date != null) {
                return date.getTime();
            }
        }
        return 0L;
    }

    // 把服务器时间转成 pattern 格式；无法解析时原样返回
    public static String convertDateTimeFormat(String text, String pattern) {
        long millis = parseDateTimeToMillis(text);
        // Unparsable, empty or null text is returned unchanged.
        return millis == 0L ? text : formatTimestamp(millis, pattern);
    }

    // 精确到分钟："yyyy-MM-dd HH:mm"
    public static String formatToMinute(String text) {
        return convertDateTimeFormat(text, "yyyy-MM-dd HH:mm");
    }

    // 今天 0 点的毫秒数加 dayOffset 天（-1 为昨天 0 点）
    public static long getStartOfDayMillis(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Adding after zeroing the time fields rolls correctly across month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar.getTimeInMillis();
    }

    public static String formatHourMinute(long millis) {
        return formatTimestamp(millis, "HH:mm");
    }

    // 倒计时：秒数转 "HH:mm:ss"，超过一天为 "N天 HH:mm:ss"
    public static String formatDuration(long seconds) {
        // A negative count is shown as 00:00:00.
        if (seconds < 0) {
            seconds = 0;
        }
        // 90061 seconds gives 1 day with 3661 seconds left, so "1天 01:01:01".
        long days = seconds / 86400;
        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "天 " + time : time;
    }

    // week: 0(或 7) 周日, 1 周一 ... 6 周六
    public static String getWeekName(int week) {
        // The double modulo maps any int into 0..6: -1 gives 6 (周六), and 7 gives 0 (周日).
        return WEEK_NAMES[((week % 7) + 7) % 7];
    }

    public static String getWeekdayName(String text, String pattern) {
        Date date = parseDate(text, pattern);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar numbers Sunday as 1, so subtracting 1 indexes WEEK_NAMES.
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 相对时间：刚刚、N分钟前、N小时前、昨天 HH:mm、N天前，更早为 yyyy-MM-dd；无法解析时原样返回。
     */
    public static String getRelativeTime(String text) {
        long millis = parseDateTimeToMillis(text);
        if (millis == 0L) {
            return text == null ? "" : text;
        }
        long diff = System.currentTimeMillis() - millis;
        // A time in the future has a negative diff and also shows as 刚刚.
        if (diff < 60_000L) {
            return "刚刚";
        } else if (diff < 3_600_000L) {
            return diff / 60_000L + "分钟前";
        } else if (millis >= getStartOfDayMillis(0)) {
            return diff / 3_600_000L + "小时前";
        } else if (millis >= getStartOfDayMillis(-1)) {
            return "昨天 " + formatHourMinute(millis);
        } else if (millis >= getStartOfDayMillis(-7)) {
            // Counts whole days back from today's midnight plus one: noon three days ago is 2.5
            // days before midnight, so 2 + 1 gives 3天前.
            return (getStartOfDayMillis(0) - millis) / 86_400_000L + 1 + "天前";
        }
        return formatTimestamp(millis, "yyyy-MM-dd");
    }

    /**
     * Unlike formatTime(long, String), this form gives relative text.
     */
    public static String formatTime(String text) {
        return getRelativeTime(text);
    }
}
