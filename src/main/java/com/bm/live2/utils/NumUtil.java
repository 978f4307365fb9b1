/*
 * Formats numbers for display. It writes integers as Chinese numerals, turns seconds into
 * minute-second and clock strings, shortens counts of a thousand or more with a K suffix, joins
 * date parts with slashes and pads values to two digits.
 */
package com.bm.live2.utils;

import com.bm.live2.common.utils.ArithUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumUtil {

    private static String[] numeralNames = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九"};

    /**
     * 阿拉伯数字转汉字
     */
    public static String toChineseNumeral(int n) {
        String[] num = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        // The unit index is the number of digits to the right of the current one, so in 3105 the 3
        // gets 千 and the 1 gets 百.
        String[] unit = new String[]{"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千", "万亿"};
        String numberS = String.valueOf(n);
        char[] n_char = numberS.toCharArray();
        int length = n_char.length;
        int n_unit;

        StringBuilder str = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (n_char[i] == '-') {
                str.append("负");
                continue;
            }
            // Subtracting 48, the code of '0', turns a digit character into its value.
            n_unit = n_char[i] - 48;

            if (n_unit != 0) {
                str.append(num[n_unit]);
                str.append(unit[length - i - 1]);
            } else if (length == 1 || (i < length - 1 && n_char[i + 1] != '0')) {
                str.append(num[n_unit]);
            }
        }

        return str.toString();
    }

    /**
     * 时间格式化
     *
     * @param time 时间
     * @return 10'12"
     */
    public static String formatPrime(int time) {
        // For example, 612 seconds gives 10'12".
        return time / 60 + "'" + time % 60 + "\"";
    }

    /**
     * 时间格式化
     *
     * @param time 时间
     * @return 10:12
     */
    public static String formatClock(int time) {
        // The pattern #00 pads to at least two digits. So 65 seconds gives 01:05, and 6000 seconds
        // gives 100:00.
        NumberFormat df = new DecimalFormat("#00");
        int munite = time / 60;
        int second = time % 60;
        return df.format(munite) + ":" + df.format(second);
    }

    public static String formatCompactCount(int count) {
        // The sign is dropped, so -1500 is formatted like 1500. Values from 1000 up are passed to
        // ArithUtil.divideRounded with scale 1, and K is appended.
        int mod = Math.abs(count);
        if (mod < 1000) {
            return String.valueOf(mod);
        } else {
            return ArithUtil.divideRounded(mod, 1000, 1) + "K";
        }
    }

    /**
     * 用 / 拼接年/月/日
     *
     * @return 2022/01/16
     */
    public static String joinDate(String year, String month, String day) {
        return year + "/" + month + "/" + day;
    }

    /**
     * 长整型拼接两位数
     */
    public static String formatTwoDigits(long value) {
        // The pattern pads to at least two digits: 5 gives 05, and 123 stays 123.
        return new DecimalFormat("00").format(value);
    }
}
