/*
 * All four public methods go through parse(), which trims the text and gives null for null or
 * non-numeric input. On that null, each method returns the input unchanged, except
 * isNonNegativeNumber, which returns false.
 */
package com.bm.live2.score.utils;

import java.math.BigDecimal;

/**
 * 亚盘盘口：数字盘口（如 "0.25"、"-1.5"）转中文盘口文字（"平/半"、"受球半"），以及符号处理。
 * Non-numeric input is returned as given.
 */
public class YPanTransformation {

    /**
     * Indexed by half-ball steps: index n stands for n × 0.5 balls, up to five balls at index 10;
     * SHORT holds the same steps in the form used inside split lines.
     */
    private static final String[] FULL = {"平手", "半球", "一球", "球半", "两球", "两球半", "三球", "三球半", "四球", "四球半", "五球"};
    private static final String[] SHORT = {"平", "半", "一", "球半", "两", "两球半", "三", "三球半", "四", "四球半", "五"};

    private static BigDecimal parse(String value) {
        try {
            return value == null ? null : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 盘口文字：整半球用全称（"一球"），四分之一盘用相邻两档（"一/球半"）；负数（受让）加“受”。
     */
    public static String transform(String value) {
        BigDecimal number = parse(value);
        if (number == null) {
            return value;
        }
        // Truncates to whole quarters: "1.25" gives 5, so half is 2 and the odd case yields
        // "一/球半"; "-1.5" gives 6, so half is 3 and the result is "受球半".
        int quarters = number.abs().multiply(BigDecimal.valueOf(4)).intValue();
        String prefix = number.signum() < 0 ? "受" : "";
        int half = quarters / 2;
        String text;
        if (quarters % 2 == 0) {
            text = half < FULL.length ? FULL[half] : number.abs().stripTrailingZeros().toPlainString() + "球";
        } else if (half + 1 < SHORT.length) {
            text = SHORT[half] + "/" + SHORT[half + 1];
        } else {
            text = number.abs().stripTrailingZeros().toPlainString() + "球";
        }
        return prefix + text;
    }

    public static String toHandicapText(String value) {
        return transform(value);
    }

    // 取反："-0.5" -> "0.5"，"0.5" -> "-0.5"，"0" 不变
    public static String toggleSign(String value) {
        BigDecimal number = parse(value);
        if (number == null) {
            return value;
        }
        // Zero returns the original text, so "0.00" stays "0.00"; otherwise the scale is kept,
        // e.g. "0.50" becomes "-0.50".
        return number.signum() == 0 ? value : number.negate().toPlainString();
    }

    public static String toAbsoluteValueString(String value) {
        BigDecimal number = parse(value);
        return number == null ? value : number.abs().toPlainString();
    }

    public static boolean isNonNegativeNumber(String value) {
        BigDecimal number = parse(value);
        return number != null && number.signum() >= 0;
    }
}
