/*
 * Converts text to numbers, booleans, colors, times and fixed-point results, and encrypts text
 * with AES. Most parsers catch every exception and return 0 or a caller's default, so null, empty
 * or malformed text does not throw from them. The BigDecimal helpers multiply2, subtract2 and
 * divide2 let parse and arithmetic errors propagate, while divide returns "0" instead. Several
 * methods delegate: toInt and toLong reuse parseInt and parseLong, and parseTime uses parseLong
 * for digit strings.
 */
package com.bm.live2.baselib.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringParser {
    /**
     * 字符串解析
     *
     * @param str
     * @return
     */
    public static int parseInt(String str) {
        int t;
        try {
            // Null, blank, decimal ("1.5") or out-of-range text all throw here and give 0.
            t = Integer.parseInt(str);
        } catch (Exception e) {
            t = 0;
        }
        return t;
    }

    public static int parseIntOrDefault(String str, int defaultValue) {
        int t;
        try {
            t = Integer.valueOf(str);
        } catch (Exception e) {
            t = defaultValue;
        }
        return t;
    }

    public static double parseDouble(String str) {
        double t;
        try {
            // Double.valueOf also accepts forms such as "1e3" and "NaN"; null throws and gives 0.
            t = Double.valueOf(str);
        } catch (Exception e) {
            t = 0;
        }
        return t;
    }

    public static float parseFloat(String str) {
        float t;
        try {
            t = Float.valueOf(str);
        } catch (Exception e) {
            t = 0;
        }
        return t;
    }

    public static double parseDoubleOrDefault(String str, double defaultValue) {
        double t;
        try {
            t = Double.valueOf(str);
        } catch (Exception e) {
            t = defaultValue;
        }
        return t;
    }

    public static float parseFloatOrDefault(String str, float defaultValue) {
        float t;
        try {
            t = Float.valueOf(str);
        } catch (Exception e) {
            t = defaultValue;
        }
        return t;
    }

    public static long parseLong(String str) {
        long t;
        try {
            t = Long.valueOf(str);
        } catch (Exception e) {
            t = 0;
        }
        return t;
    }

    public static long parseLongOrDefault(String str, long defaultNumber) {
        long t;
        try {
            t = Long.valueOf(str);
        } catch (Exception e) {
            t = defaultNumber;
        }
        return t;
    }

    public static String floatToString(Float t) {
        try {
            if (t == null) return "";
            float a = t % 1;
            // Whole values print without a fraction: 3.0f gives "3", and 2.5f gives "2.5".
            if (a == 0) {
                return String.valueOf((int) t.floatValue());
            }
        } catch (Exception e) {
            return "";
        }
        return String.valueOf(t);
    }

    public static boolean parseBoolean(String str) {
        boolean result = false;
        if (TextUtils.isEmpty(str))
            return result;
        try {
            // True only for "true" in any letter case; any other text gives false.
            result = Boolean.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int parseColor(String str, int defaultColor) {
        int result = defaultColor;
        if (TextUtils.isEmpty(str))
            return result;
        try {
            // Color.parseColor throws IllegalArgumentException on unknown formats, which falls
            // back to defaultColor.
            result = Color.parseColor(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String negate(String s) {
        if (TextUtils.isEmpty(s)) return s;
        try {
            if (s.contains("/")) {
                String[] array = s.split("/");
                if (array.length == 2) {
                    float number = Float.parseFloat(array[0]);
                    if (number == 0) {
                        // Zero is flipped by toggling the minus sign in the text, because -0 cast
                        // to int would print as "0": "0/3" gives "-0/3", and "-0/3" gives "0/3".
                        return array[0].startsWith("-") ? ("0/" + array[1]) : ("-0/" + array[1]);
                    }
                    if (number % 1 == 0) {
                        // Whole numerators print as ints, so "3/5" gives "-3/5", while "-2.5/4"
                        // gives "2.5/4" through the else branch.
                        return -(int) number + "/" + array[1];
                    } else {
                        return (-number) + "/" + array[1];
                    }
                }
                // Any split other than two parts, such as "1/2/3" or "3/", gives "-".
                return "-";
            } else {
                float number = Float.parseFloat(s);
                number = -number;
                // -0.0f % 1 equals 0, so plain "0" gives "0" rather than "-0".
                if (number % 1 == 0) {
                    return String.valueOf((int) number);
                }
                return String.valueOf(number);
            }
        } catch (NumberFormatException e) {
            return "-";
        }
    }


    public static String multiply2(String v1, String v2) {
        // The product is exact and its scale is the sum of both scales, so ("1.5", "2") gives
        // "3.0"; non-numeric text throws NumberFormatException.
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).toString();
    }

    public static String divide2(String v1, String v2, int accuracy) throws IllegalAccessException {
        if (accuracy < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // RoundingMode.DOWN cuts toward zero: ("10", "3", 2) gives "3.33", and ("-10", "3", 0)
        // gives "-3". A zero divisor throws ArithmeticException.
        String result = new BigDecimal(v1).divide(new BigDecimal(v2), accuracy, RoundingMode.DOWN).toString();//截取多余精度
        return result;
    }


    public static String subtract2(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).toString();
    }

    public static String encryptAes(String clearText) {
        String rs = "";
        try {
            String key = "YOUR_AES_KEY_16B";   //密匙
            String encoding = "utf-8";
            // The key's UTF-8 bytes are used directly as the AES key, so they must be 16, 24 or 32
            // bytes long for init to accept them.
            byte[] raw = key.getBytes(encoding);
            Cipher cipher = null;
            // "算法/模式/补码方式"
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            //加密模式, 密钥规格
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"));
            //加密
            byte[] b = cipher.doFinal(clearText.getBytes(encoding));
            rs = Base64.encodeToString(b, Base64.DEFAULT);
            // Base64.DEFAULT breaks the output into lines, and removing whitespace joins it into
            // one line; on any failure the method returns "".
            rs = rs.replaceAll("[\\s*\t\n\r]", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }

    /** v1 / v2 cut (not rounded) to accuracy decimals, e.g. ("12345", "100", 0) gives "123"; "0" when either is not a number. */
    public static String divide(String v1, String v2, int accuracy) {
        try {
            // Negative accuracy is treated as 0, and a zero divisor throws ArithmeticException
            // here, which also gives "0".
            return new BigDecimal(v1).divide(new BigDecimal(v2), Math.max(0, accuracy), RoundingMode.DOWN).toString();
        } catch (Exception e) {
            return "0";
        }
    }

    /** The same as parseInt: 0 for text that is not an int. */
    public static int toInt(String str) {
        return parseInt(str);
    }

    /** The same as parseLong: 0 for text that is not a long. */
    public static long toLong(String str) {
        return parseLong(str);
    }

    /** The text trimmed, or "0" when it is empty. */
    public static String parseString(String str) {
        return str == null || str.trim().isEmpty() ? "0" : str.trim();
    }

    /**
     * A time as milliseconds: digits are taken as milliseconds (ten digits as seconds), other text
     * as "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd HH:mm". 0 when it is none of these.
     */
    public static long parseTime(String str) {
        if (str == null || str.trim().isEmpty()) {
            return 0L;
        }
        String text = str.trim();
        if (text.matches("\\d+")) {
            long value = parseLong(text);
            // Ten digits are read as seconds and multiplied by 1000; any other length, such as 13
            // digits, is taken as milliseconds unchanged.
            return text.length() == 10 ? value * 1000L : value;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                // The longer pattern is tried first; SimpleDateFormat parses leniently in the
                // default time zone and ignores any text after a match.
                java.util.Date date = new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).parse(text);
                if (date != null) {
                    return date.getTime();
                }
            } catch (java.text.ParseException ignored) {
            }
        }
        return 0L;
    }

    /** A count as an int: digits (or a decimal, truncated) give the number, anything else 0. */
    public static int parseNumber(String str) {
        if (str == null || str.trim().isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            try {
                // Decimals are truncated toward zero: "12.9" gives 12, and "-3.7" gives -3.
                return (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException ignored) {
                return 0;
            }
        }
    }
}
