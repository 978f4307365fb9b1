/*
 * Formats a count string for display, abbreviating values above 9999 with the ten-thousand suffix
 * 万.
 */
package com.bm.live2.information.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class StringUtils {

    /**
     * 格式化数量
     */
    public static String formatCount(String count) {

        if (TextUtils.isEmpty(count)) {
            return "";
        }

        long countInt = 0;
        try {
            // Text that does not parse leaves countInt at 0, so the original string is returned
            // unchanged.
            countInt = Long.parseLong(count);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (countInt > 9999) {
            // Float division, then half-up rounding to one decimal. For example, 12345 gives
            // 1.2345, then 1.2, then "1.2万", and 10000 gives "1.0万".
            return new BigDecimal(countInt / 10000F).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "万";
        }

        return count;
    }
}
