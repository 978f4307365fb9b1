package com.bm.live2.baselib.utils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the live rooms: day strings (yyyy-MM-dd) for once-a-day records, parsing of
 * expiry dates, and their millis.
 */
public final class DataUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    private DataUtils() {
    }

    /** The day of date, e.g. "2024-05-01". */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(DAY_PATTERN, Locale.US).format(date);
    }

    public static String formatDay(Date date) {
        return formatDate(date);
    }

    /** Parses text with the pattern; null when text is empty or does not match. */
    public static Date parse(String text, String pattern) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String text, String pattern) {
        return parse(text, pattern);
    }

    /** The millis of date; 0 for null. */
    public static long getMillis(Date date) {
        return date == null ? 0L : date.getTime();
    }

    public static long getTimeMillis(Date date) {
        return getMillis(date);
    }
}
