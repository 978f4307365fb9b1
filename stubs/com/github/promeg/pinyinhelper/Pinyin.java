// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper), handing on to the served JPinyin.
package com.github.promeg.pinyinhelper;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.util.Locale;

public final class Pinyin {
    private Pinyin() {
    }

    public static boolean isChinese(char c) {
        return ChineseHelper.isChinese(c);
    }

    /** The upper-case pinyin of a Chinese character (first reading), else the character itself. */
    public static String toPinyin(char c) {
        if (isChinese(c)) {
            String[] readings = PinyinHelper.convertToPinyinArray(c, PinyinFormat.WITHOUT_TONE);
            if (readings != null && readings.length > 0 && readings[0] != null && !readings[0].isEmpty()) {
                return readings[0].toUpperCase(Locale.ROOT);
            }
        }
        return String.valueOf(c);
    }

    /** Each character converted as by toPinyin(char), joined by separator. */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) return str;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0 && separator != null) sb.append(separator);
            sb.append(toPinyin(str.charAt(i)));
        }
        return sb.toString();
    }
}
