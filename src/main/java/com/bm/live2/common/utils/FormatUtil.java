/*
 * Static helpers that check user input and format phone numbers. Passwords, six-digit codes, names
 * and email-or-phone strings are matched against precompiled patterns. Phone numbers are checked
 * against rules chosen by the international dialing code. A helper measures a string's GBK byte
 * length. Another rewrites an EditText so digits show in 3-4-4 groups and moves the cursor to a
 * matching spot.
 */
package com.bm.live2.common.utils;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Pattern;

public class FormatUtil {

    /**
     * matches() must cover the whole input, so this accepts 6 to 12 ASCII letters or digits only:
     * "abc12" (5 chars) fails.
     */
    private static Pattern sAlnumLenPattern = Pattern.compile("[0-9A-Za-z]{6,12}");
    private static Pattern sSixDigitPatter = Pattern.compile("^\\d{6}$");
    private static Pattern sAlnumChinesePattern = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$");

    /**
     * Whole input must be 11 digits with a leading 1, such as 13812345678.
     */
    private static Pattern sMainlandMobilePattern = Pattern.compile("^1[3|4|5|6|7|8|9][0-9]\\d{8}$");
    private static Pattern sNineMobilePattern = Pattern.compile("^9\\d{9}$");
    private static Pattern sOneMobilePattern = Pattern.compile("^1\\d{8}$");

    /**
     * One branch is an email form, the other an 11-digit number starting with 1, and matches()
     * must cover the whole string.
     */
    private static Pattern sEmailOrPhonePattern = Pattern.compile("^(?:\\w+\\.?)*\\w+@(?:\\w+\\.)+\\w+|(^1\\d{10})$");

    public static boolean isLetterDigitOrChinese(String str) {
        return sAlnumChinesePattern.matcher(str).matches();
    }

    public static boolean isSixDigits(String s) {
        return sSixDigitPatter.matcher(s).matches();
    }

    public static boolean isValidPassword(String passWord) {
        return sAlnumLenPattern.matcher(passWord).matches();
    }

    /**
     * 手机号验证
     * 其他区号只验证长度
     * @param internationalCode 国际区号
     * @param phoneNum 被校验的手机号
     * @return 校验通过返回true，否则返回false
     */
    public static boolean isValidPhoneNumber(String internationalCode, String phoneNum) {
        // internationalCode must not be null, since a switch on a null String throws
        // NullPointerException.
        switch (internationalCode) {
            case "86":
                return isMainlandMobile(phoneNum);
            case "852":
                return isEightDigits(phoneNum);
            case "60":
                return isMalaysiaMobile(phoneNum);
            case "63":
                return isPhilippineMobile(phoneNum);
            case "855":
                return phoneNum.length() == 8;
        }
        // Codes not listed above only get a length check of 6 to 20, with no check on the
        // characters.
        return phoneNum.length() >= 6 && phoneNum.length() <= 20;
    }

    /**
     * 判断手机号是否达到该区号的最小长度
     * @param code 国际区号
     * @param phone 手机号
     * @return 达到最小长度返回true，否则返回false
     */
    public static boolean hasValidMinLength(String code, String phone) {
        // Code "60" has no case here, so it uses the default minimum of 6.
        switch (code) {
            case "86":
                return phone.length() >= 11;
            case "852":
            case "855":
                return phone.length() >= 8;
            case "63":
                return phone.length() >= 10;
        }
        return phone.length() >= 6;
    }

    /**
     * 获取字符串gbk编码格式的长度
     *
     * @param value 字符串
     * @return 长度，0代表有异常
     */
    public static int getGbkLength(String value) {
        int len = 0;
        try {
            // Chinese characters take two GBK bytes, so "ab中" gives 4. Since failures also return
            // 0, a 0 result is the same as for an empty string.
            len = value.getBytes("gbk").length;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return len;

    }

    /**
     * 判断是否为邮箱或手机号
     *
     * @param string s
     * @return 是否为邮箱或手机号
     */
    public static boolean isEmailOrPhone(String string) {
        return sEmailOrPhonePattern.matcher(string).matches();
    }

    private static boolean isMainlandMobile(String s) {
        return sMainlandMobilePattern.matcher(s).matches();
    }

    private static boolean isEightDigits(String s) {
        return s.length() == 8;
    }

    private static boolean isMalaysiaMobile(String s) {
        // One leading zero is dropped before matching 1 plus 8 digits, so "0123456789" becomes
        // "123456789" and passes.
        if (s.startsWith("0")) {
            s = s.substring(1);
        }
        return sOneMobilePattern.matcher(s).matches();
    }

    private static boolean isPhilippineMobile(String s) {
        // "09171234567" loses its zero and becomes "9171234567", which matches 9 plus 9 digits.
        if (s.startsWith("0")) {
            s = s.substring(1);
        }
        return sNineMobilePattern.matcher(s).matches();
    }

    //在第3、8个字符后插入空格，以 xxx xxxx xxxx 的方式显示手机号码
    public static void formatPhoneWithSpaces(EditText editText, CharSequence s, int start, int count) {
        if (s == null || s.toString().isEmpty()) return;
        StringBuilder str = new StringBuilder();
        for (int i = 0, len = s.toString().length() - 1; i <= len; i++) {
            //排除原本输入的空格
            if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                str.append(s.charAt(i));
                //只在4/9 位置插入空格
                if ((str.length() == 4 || str.length() == 9) && str.charAt(str.length() - 1) != ' ') {
                    str.insert(str.length() - 1, ' ');
                }
            }
        }
        //相同不操作
        if (!TextUtils.equals(str.toString(), s.toString())) {
            // The cursor starts just past the edit, then moves one step past or before a separator
            // that now sits at start.
            int index = start + 1;
            if (start < str.length() && str.charAt(start) == ' ') {
                //添加字符
                if (count == 0) {
                    index++;
                } else {
                    //删除字符
                    index--;
                }
            } else {
                //特殊情况 占位符后插入的字符需要前移
                if (count == 1) {
                    index--;
                }
            }
            editText.setText(str.toString());
            // Clamped so the cursor never goes past the end of the shorter, rebuilt text.
            editText.setSelection(Math.min(index, editText.getText().length()));
        }
    }
}
