/*
 * String-in, string-out decimal arithmetic on BigDecimal. Each argument becomes a BigDecimal
 * through String.valueOf, so numbers and numeric strings both work. The result is "0" when parsing
 * or the operation throws, e.g. for a non-numeric or null argument or division by zero. Methods
 * taking a scale reject a negative one with IllegalArgumentException before any parsing.
 */
package com.bm.live2.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ArithUtil {

    /**
     * 除法运算(按精度截取，不四舍五入)
     *
     * @param scale 保留精度
     */
    public static String divideTruncated(Object str1, Object str2, int scale) {
        //如果精确范围小于0，抛出异常信息
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        String value = "0";
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(str1));
            BigDecimal b2 = new BigDecimal(String.valueOf(str2));
            // Example: 10 / 3 at scale 2 gives "3.33", and 2 / 3 gives "0.66", because ROUND_DOWN
            // drops the extra digits toward zero.
            value = b1.divide(b2, scale, BigDecimal.ROUND_DOWN).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * 除法运算(精度截取策略，小数点后四舍五入)
     *
     * @param str1  被除数
     * @param str2  除数
     * @param scale 保留多少位数字
     */
    public static String divideRounded(Object str1, Object str2, int scale) {
        //如果精确范围小于0，抛出异常信息
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        String value = "0";
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(str1));
            BigDecimal b2 = new BigDecimal(String.valueOf(str2));
            // Example: 2 / 3 at scale 2 gives "0.67", and 1 / 8 gives "0.13", since exact halves
            // round away from zero.
            value = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 乘法运算(截取2位精度，五舍六入)
     */
    public static String multiplyScale2(Object str1, Object str2) {
        // With HALF_DOWN at scale 2, a product of 0.125 gives "0.12" and 0.126 gives "0.13".
        return multiply3(str1, str2, 2);
    }


    public static String multiply3(Object str1, Object str2, int scala) {
        String value = "0";
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(str1));
            BigDecimal b2 = new BigDecimal(String.valueOf(str2));
            // The result keeps the requested scale and pads zeros, e.g. 1.5 times 3 at scale 2 is
            // "4.50".
            value = b1.multiply(b2).setScale(scala, RoundingMode.HALF_DOWN).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * @param scale 保留多少位数字
     */
    public static String truncateScale(Object str1, int scale) {
        //如果精确范围小于0，抛出异常信息
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        String value = "0";
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(str1));
            BigDecimal b2 = new BigDecimal(1);
            // Dividing by 1 only applies the scale: 3.789 at scale 1 gives "3.7", and -3.789 gives
            // "-3.7".
            value = b1.divide(b2, scale, BigDecimal.ROUND_DOWN).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * @param scale 保留多少位数字
     */
    public static String roundScale(Object str1, int scale) {
        //如果精确范围小于0，抛出异常信息
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        String value = "0";
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(str1));
            BigDecimal b2 = new BigDecimal(1);
            // 3.75 at scale 1 gives "3.8", and 2 at scale 2 gives "2.00".
            value = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String subtract3(Object str1, Object str2) {
        String value = "0";
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(str1));
            BigDecimal b2 = new BigDecimal(String.valueOf(str2));
            // Exact difference with no rounding; the result takes the larger input scale, e.g. 5
            // minus 1.25 is "3.75".
            value = b1.subtract(b2).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
