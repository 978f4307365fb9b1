/*
 * Shortens counts of 10000 or more to units of 万. 15000 becomes "1.5万", while formatLongCount
 * keeps two decimals, so 10000 becomes "1.00万".
 */
package com.bm.live2.common.utils;

public class NumberFormat {

    /**
     * 将整型数字转换为简化格式字符串（例如：1000 -> "1000"，15000 -> "1.5万"）。
     *
     * @param count 要格式化的整型数字
     * @return 格式化后的字符串
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            // Rounding can carry over: 99999 gives 9.9999, which prints as "10.0万".
            return String.format("%.1f", count * 1.0f / 10000) + "万";
        }
    }

    /**
     * 将长整型数字转换为简化格式字符串（例如：10000 -> "1.00万"）。
     *
     * @param count 要格式化的长整型数字
     * @return 格式化后的字符串
     */
    public static String formatLongCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            return String.format("%.2f", count * 1.0f / 10000) + "万";
        }
    }
}
