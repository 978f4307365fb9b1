/*
 * Formats numeric text and counts for display. Whole values lose their decimals, other values keep
 * two places, and amounts of ten thousand or more are scaled into units of 万.
 */
package com.bm.live2.baselib.utils.utils;

import android.text.TextUtils;

import com.bm.live2.common.utils.ArithUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MainStrUtil {
    public static String formatDecimal(String number){
        if(TextUtils.isEmpty(number))
            return "0";
        try {
            double d = Double.parseDouble(number);
            // A whole double prints as a long, so "12.0" gives "12" and "3.456" gives "3.46".
            // Unparsable input returns "0".
            if (d == (long) d) {
                return (long) d + "";
            } else {
                String s = new DecimalFormat("0.00").format(d);
                return TextUtils.isEmpty(s)?"0":s;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "0";
    }
    public static String formatWanLong(long amount) {
        if (amount >= 10000) {
            return formatDecimal(ArithUtil.divideTruncated(amount,10000,2)) + "万";
        }
        return String.valueOf(amount);
    }

    public static String formatWanString(String amount) {
        if (TextUtils.isEmpty(amount))
            return "";
        long num = 0;
        try {
            num = Long.parseLong(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (num > 9999) {
            // Rounds half-up to one decimal and prints the float, so 12345 gives 1.2万 and 20000
            // gives 2.0万. Unparsable text leaves num at 0, so the input is returned unchanged.
            return new BigDecimal(num / 10000f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "万";
        }
        return amount;
    }
}
