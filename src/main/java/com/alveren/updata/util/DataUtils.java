package com.alveren.updata.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the reports: a day as "yyyy-MM-dd" in the device's time zone, so two dates are the same
 * day exactly when their texts are equal.
 */
public final class DataUtils {

    private DataUtils() {
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
