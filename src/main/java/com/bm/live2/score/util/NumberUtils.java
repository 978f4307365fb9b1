package com.bm.live2.score.util;

/**
 * Chinese numerals for set titles such as "第三盘".
 */
public final class NumberUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private NumberUtils() {
    }

    /**
     * 0 to 99 in Chinese numerals: 3 gives "三", 10 "十", 12 "十二", 25 "二十五". Other values are
     * returned as Arabic digits.
     */
    public static String toChineseNumber(int n) {
        if (n < 0 || n > 99) {
            return String.valueOf(n);
        }
        if (n < 10) {
            return DIGITS[n];
        }
        int tens = n / 10;
        int ones = n % 10;
        StringBuilder sb = new StringBuilder();
        if (tens > 1) {
            sb.append(DIGITS[tens]);
        }
        sb.append("十");
        if (ones > 0) {
            sb.append(DIGITS[ones]);
        }
        return sb.toString();
    }
}
