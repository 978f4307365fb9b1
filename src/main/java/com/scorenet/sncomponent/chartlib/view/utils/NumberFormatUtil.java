package com.scorenet.sncomponent.chartlib.view.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts for the charts.
 */
public final class NumberFormatUtil {

    private NumberFormatUtil() {
    }

    /**
     * A rate as a percentage text with at most one decimal, trailing zeros dropped: 55.0 gives
     * "55%", 33.35 gives "33.4%".
     */
    public static String formatRate(double rate) {
        if (Double.isNaN(rate) || Double.isInfinite(rate)) {
            return "0%";
        }
        BigDecimal value = BigDecimal.valueOf(rate).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros();
        if (value.scale() < 0) {
            value = value.setScale(0);
        }
        return value.toPlainString() + "%";
    }
}
