/*
 * String helpers for comparing, masking e-mail, phone, name and card data, turning amounts in
 * cents into yuan text, shortening large counts with a 万 or W suffix, joining, and parsing numbers
 * without throwing. Most number helpers catch parse errors and either fall back to "0"-style text
 * or return the input unchanged. formatAmount through formatCardNumber only delegate to these
 * helpers under other names. maskPhone masks the number it gets from LoginManager rather than its
 * argument.
 */
package com.bm.live2.common.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bm.live2.common.manager.LoginManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 工具类:字符串扩展辅助操作类
 */

public class StringUtils {

    /**
     * 两个字符串是否都非空且都相等
     */
    public static boolean equalsNonEmpty(String left, String right) {
        if (TextUtils.isEmpty(left) || TextUtils.isEmpty(right)) {
            return false;
        }
        return left.equals(right);
    }

    public static String maskEmailOrPhone(String email) {
        int start = 4;
        int end;
        if (!TextUtils.isEmpty(email) && email.contains("@")) {
            //提取邮箱打*
            end = email.length() - email.indexOf("@");
            start = 2;
        } else {
            //提取手机号打*
            end = 4;
        }
        return maskMiddle(email, "*", start, end);
    }

    // 真实姓名脱敏处理
    public static String maskName(String name) {
        int start = 1;
        int end = 1;
        if (!TextUtils.isEmpty(name)) {
            // Names shorter than three characters keep only the first: "ab" gives "a*", while
            // "abc" gives "a*c" and "abcd" gives "a**d".
            if (name.length() < 3) {
                end = 0;
            }
        }
        return maskMiddle(name, "*", start, end);
    }

    /**
     * 对数据进行打码，打码后数字间带有空格
     *
     * @param src         原数据
     * @param withSpacing 是否插入空格
     * @param start       前留存几位
     * @param end         后留存几位
     * @param size        打码几个数字后插入空格
     */
    public static String maskWithSpacing(String src, boolean withSpacing, int start, int end, int size) {
        String result = src;
        int length = start + end;
        // Empty input, or input of start + end characters or fewer, comes back unchanged.
        if (!TextUtils.isEmpty(result) && result.length() > length) {
            String temp = result.substring(0, start);

            StringBuilder centerStringBuilder = new StringBuilder();
            for (int i = 0; i < result.length() - length; i++) {

                if (withSpacing) {
                    String add = "*";
                    // A space opens every group of size stars, and one more is added after the
                    // loop: "1234567812345678" with start 4, end 4 and size 4 gives "1234 ****
                    // **** 5678". size must be positive when withSpacing is true, or the modulo
                    // throws.
                    if (i % size == 0) {
                        add = " " + add;
                    } else {
                        if (i % size == (result.length() - 1) % size) {
                            //到了最后了
                            if (result.length() - i < size) {
                                add = add + " ";
                            }
                        }
                    }

                    centerStringBuilder.append(add);
                } else {
                    centerStringBuilder.append("*");
                }

            }
            if (withSpacing) {
                centerStringBuilder.append(" ");
            }

            String center = centerStringBuilder.toString();
            temp = temp + center;

            temp += result.substring(result.length() - end);

            result = temp;
        }
        return result;
    }


    /**
     * 金额为分的格式,转为元
     *
     * @param amount 以分为单位的金额，String型数字
     * @return 以元为单位的金额，String 型数字
     */
    public static String centsToYuanTrimmed(String amount) {
        // Whole amounts drop decimals ("200" gives "2"); others keep two ("150" gives "1.50").
        // Unparsable input gives "0". The decimal separator is always ".".
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        String formatAmount = "0";
        try {
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            // Double.parseDouble also accepts forms such as "1e3" and surrounding whitespace;
            // anything else lands in the catch and gives "0".
            double value = Double.parseDouble(amount);
            value = value / 100;
            //金额为整数时直接显示整数
            long val = (long) value;
            if (value == val) {
                return val + "";
            }
            formatAmount = df.format(value);
            if (TextUtils.isEmpty(formatAmount)) {
                formatAmount = "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
            formatAmount = "0";

        }
        return formatAmount;
    }


    /**
     * 金额为分的格式,转为元.保留2位小数
     *
     * @param amount 以分为单位的金额，String型数字
     * @return 以元为单位的金额，String 型数字
     */
    public static String centsToYuan(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        }
        String formatAmount = "0.00";
        try {
            // Unlike centsToYuanTrimmed, this uses the default locale's symbols, so the separator
            // can differ from "."; "12345" gives "123.45" and "5" gives "0.05".
            DecimalFormat df = new DecimalFormat("0.00");
            double value = Double.parseDouble(amount);
            value = value / 100;
            formatAmount = df.format(value);
            if (TextUtils.isEmpty(formatAmount)) {
                formatAmount = "0.00";
            }
        } catch (Exception e) {
            e.printStackTrace();
            formatAmount = "0.00";
        }
        return formatAmount;
    }

    /**
     * 判断字符窜是否为空或长度为0
     */
    public static boolean isNullOrEmpty(String str) {
        // Whitespace-only text counts as non-empty.
        return null == str || str.length() == 0;
    }

    /** The same check under the name some callers use. */
    public static boolean isEmpty(String str) {
        return isNullOrEmpty(str);
    }

    /**
     * 用分隔符和将集合中的字符串拼起来（每个字符串直接用分隔符隔开）
     */
    public static String join(String separator, List<String> strList) {
        // A null or empty list gives "", and null elements are written as "null": ["a", "b"] with
        // "," gives "a,b".
        if (strList == null) {
            return "";
        }
        StringBuilder stb = new StringBuilder();
        for (int i = 0; i < strList.size(); i++) {
            String str = strList.get(i);
            if (i < strList.size() - 1) {
                stb.append(str).append(separator);
            } else {
                stb.append(str);
            }
        }
        return stb.toString();
    }

    /**
     * 安全的将String 转化成int值,如果String 为空或者非法 则返回0
     *
     * @param num 要转化的Str
     * @return int
     */
    public static int parseIntSafe(@Nullable String num) {
        // The blank check trims but the parse does not, so " 12" gives 0, as does anything outside
        // the int range.
        if (num != null && !TextUtils.isEmpty(num.trim())) {
            try {
                return Integer.parseInt(num);
            } catch (NumberFormatException e) {
            }
        }
        return 0;
    }

    /**
     * 解析字符串为Integer 类型,如果解析失败  则返回 Integer 类型 的  0
     */
    public static Integer parseIntegerSafe(String num) {
        Integer intNum = 0;
        // Unlike parseIntSafe there is no null check, so null input throws from trim().
        if (!TextUtils.isEmpty(num.trim())) {
            try {
                intNum = Integer.parseInt(num);
            } catch (NumberFormatException e) {
            }
        }
        return intNum;
    }

    //格式化为两位小数
    public static String formatDecimal2(String str) {
        String price = str;
        try {
            // On a parse failure the input comes back unchanged, null included; otherwise it gets
            // two decimals in the default locale, so "3" gives "3.00".
            double priceDouble = Double.parseDouble(price);
            DecimalFormat df = new DecimalFormat("0.00");
            price = df.format(priceDouble);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    public static String maskPhone(String phoneNumber) {
        String result = phoneNumber;
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() > 5) {
            // From here the masked value is the number LoginManager returns; the argument only
            // decides, by its length, whether masking happens at all.
            phoneNumber = LoginManager.getPhoneNum();
            int max = phoneNumber.length() - 5;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < max; i++) {
                sb.append("*");
            }
            // Keeps three leading and two trailing characters: an 11-character number shows six
            // stars, as in "123******01".
            result = phoneNumber.substring(0, 3) + sb + phoneNumber.substring(phoneNumber.length() - 2);
        }
        return result;
    }

    public static String centsToYuanRounded(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        String formatAmount = "0";
        try {
            double value = Double.parseDouble(amount);
            value = value / 100;
            //金额为整数时直接显示整数
            long val = (long) value;
            if (value == val) {
                return val + "";
            }
            // Math.round(x + 0.5) equals floor(x + 1), which is ceil(x) for a non-whole x: "150"
            // gives 1.5 and then 2, "101" gives 1.01 and then 2, and "-150" gives -1.5 and then
            // -1.
            formatAmount = ((int) Math.round(value + 0.5)) + "";
        } catch (Exception e) {
            e.printStackTrace();
            formatAmount = "0";

        }
        return formatAmount;
    }

    /**
     * 判断字符串是否为空字符串
     */
    public static boolean isNullOrEmptyString(String str) {
        // Gives the same result as isNullOrEmpty.
        return null == str || "".equals(str);
    }

    /**
     * 对数据进行打码
     *
     * @param src   原数据
     * @param s     打码字符
     * @param start 前留存几位
     * @param end   后留存几位
     */
    public static String maskMiddle(String src, String s, int start, int end) {
        int length = start + end;
        // A multi-character s replaces each hidden character, so ("abcdef", "**", 1, 2) gives
        // "a******ef"; input of start + end characters or fewer is returned as it is.
        if (src.length() > length) {
            StringBuilder resultBuilder = new StringBuilder();
            for (int i = 0; i < src.length(); i++) {
                if (i < start || i >= src.length() - end) {
                    resultBuilder.append(src.charAt(i));
                } else {
                    resultBuilder.append(s);
                }
            }
            src = resultBuilder.toString();
        }
        return src;
    }

    public static String formatWanShort(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        try {
            long wanNum = 0;
            wanNum = Long.parseLong(number);
            // Above 9999 the value is divided as a float and rounded half-up to one decimal:
            // "12345" gives "1.2万" and "100000" gives "10.0万". Smaller or negative numbers, and
            // text that is not a long, come back unchanged.
            if (wanNum > 9999) {
                BigDecimal wanDouble = new BigDecimal(wanNum / 10000.0f);
                Float wanFloat = wanDouble.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                number = wanFloat + "万";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }


    public static String formatWanOneDecimal(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        try {
            long wanNum = 0;
            wanNum = Long.parseLong(number);
            if (wanNum > 9999) {
                // Exact division, then truncation, so "19999" gives "1.9万" where formatWanShort
                // gives "2.0万".
                BigDecimal wanDouble = BigDecimal.valueOf(wanNum).divide(BigDecimal.valueOf(10000));
                Float wanFloat = wanDouble.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
                number = wanFloat + "万";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    public static String formatWShort(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        try {
            long wNum = 0;
            wNum = Long.parseLong(number);
            // Uses a threshold of 99999 and the suffix "W": "123456" gives "12.3W", while "99999"
            // comes back as it is.
            if (wNum > 99999) {
                BigDecimal wanDouble = BigDecimal.valueOf(wNum).divide(BigDecimal.valueOf(10000));
                Float wanFloat = wanDouble.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
                number = wanFloat + "W";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    public static String formatMoneyWithWan(String money) {
        String formatMoney = "0.00";
        try {
            double dMoney = Double.parseDouble(money);
            // Above 9999 the amount is divided by 10000 in two steps, rounded half-up to two
            // decimals after the first: "123456" becomes 1234.56, then 12.3456, then "12.35万".
            // Smaller values are rounded half-up to two decimals, so "1234.5" gives "1234.50".
            // Null or non-numeric text gives "0.00".
            if (dMoney > 9999) {
                BigDecimal bigMoney = new BigDecimal(dMoney / 100.0);
                dMoney = bigMoney.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                dMoney = dMoney / 100;
                DecimalFormat df = new DecimalFormat("0.00");
                String price = df.format(dMoney);
                formatMoney = price + "万";
            } else {
                BigDecimal bigMoney = new BigDecimal(dMoney).setScale(2, BigDecimal.ROUND_HALF_UP);
                DecimalFormat df = new DecimalFormat("0.00");
                String price = df.format(bigMoney.doubleValue());
                formatMoney = price;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatMoney;
    }

    /*
     * The formatters under the names the wallet, rank and account screens call them by; each hands
     * on to the formatter above that does the same job.
     */

    /** A balance held in cents, shown in yuan without trailing zeros (centsToYuanTrimmed). */
    public static String formatAmount(String amount) {
        return centsToYuanTrimmed(amount);
    }

    /** A balance held in cents, shown in yuan without trailing zeros (centsToYuanTrimmed). */
    public static String formatMoney(String money) {
        return centsToYuanTrimmed(money);
    }

    /** A price held in cents, rounded up to whole yuan (centsToYuanRounded). */
    public static String formatPrice(String price) {
        return centsToYuanRounded(price);
    }

    /** A number, shortened to "1.2万" above 9999 (formatWanShort). */
    public static String formatNumber(String number) {
        return formatWanShort(number);
    }

    /** A count, shortened to "12.35万" above 9999 (formatMoneyWithWan). */
    public static String formatCount(String count) {
        return formatMoneyWithWan(count);
    }

    /** An account (e-mail or phone) with its middle masked (maskEmailOrPhone). */
    public static String formatAccount(String account) {
        return maskEmailOrPhone(account);
    }

    /** A real name with its middle masked (maskName). */
    public static String formatName(String name) {
        return maskName(name);
    }

    /** A card number masked and grouped (maskWithSpacing). */
    public static String formatCardNumber(String cardNumber, boolean withSpacing, int start, int end, int size) {
        return maskWithSpacing(cardNumber, withSpacing, start, end, size);
    }

    /** "" for null, the text otherwise. */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /** A numeric id held as text; 0 when it is empty or not a number. */
    public static long toId(String id) {
        if (TextUtils.isEmpty(id)) {
            return 0L;
        }
        try {
            // Trims before parsing, unlike parseIntSafe; non-numeric or out-of-range text gives 0.
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
