package com.bm.live2.common.utils;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The "last updated" time of the refresh headers: the pattern given (such as "上次更新 %s") is
 * filled with a time that is shorter the closer it is, "HH:mm" today, "昨天 HH:mm" yesterday,
 * "MM-dd HH:mm" earlier this year and "yyyy-MM-dd" before that.
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    private final String pattern;

    public DynamicTimeFormat() {
        this("%s");
    }

    public DynamicTimeFormat(String pattern) {
        super("yyyy-MM-dd HH:mm", Locale.getDefault());
        this.pattern = pattern == null ? "%s" : pattern;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String text;
        if (sameDay(now, then)) {
            text = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        } else {
            Calendar yesterday = (Calendar) now.clone();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(yesterday, then)) {
                text = "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
                text = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
            } else {
                text = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
            }
        }
        toAppendTo.append(String.format(pattern, text));
        return toAppendTo;
    }

    @Override
    public Date parse(String source, ParsePosition pos) {
        return super.parse(source, pos);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
