/*
 * Null-to-default helpers added on top of the common DefaultV: null strings become "", boxed
 * numbers 0, Boolean false, and lists a new empty ArrayList. Most methods are aliases that forward
 * to ofString or ofList. valueOr and formatNumber also treat empty text and the literal "null" as
 * missing. longOf(String) and formatNumber parse text and fall back to a default instead of
 * throwing.
 */
package com.bm.live2.baselib.utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 缺省值修正：null 值换成空串、0 或空列表。
 * The "0"/"0.0"/"" corrections (orDefaultZero, orEmpty, orDefault...) come from
 * {@link com.bm.live2.common.utils.DefaultV}; the names callers use besides those are here.
 */
public class DefaultV extends com.bm.live2.common.utils.DefaultV {

    // 字符串：null 换成 ""
    public static String ofString(String val) {
        return val == null ? "" : val;
    }

    public static int intOf(Integer val) {
        return val == null ? 0 : val;
    }

    public static long longOf(Long val) {
        return val == null ? 0L : val;
    }

    public static double doubleOf(Double val) {
        return val == null ? 0d : val;
    }

    public static float floatOf(Float val) {
        return val == null ? 0f : val;
    }

    public static boolean booleanOf(Boolean val) {
        // null counts as false; val is unboxed only after null has been ruled out.
        return val != null && val;
    }

    public static <T> List<T> ofList(List<T> val) {
        // Gives a new mutable list for null, so callers may add to it; a non-null list is returned
        // itself, not copied.
        return val == null ? new ArrayList<>() : val;
    }

    public static String ofString(String val, String defaultVal) {
        // Only null is replaced; "" and "null" pass through, unlike valueOr.
        return val == null ? defaultVal : val;
    }

    public static String safeString(String val) { return ofString(val); }

    public static String nonNull(String val) { return ofString(val); }

    public static String of(String val) { return ofString(val); }

    public static String value(String val) { return ofString(val); }

    public static String orEmptyString(String val) { return ofString(val); }

    public static String string(String val) { return ofString(val); }

    public static String stringOrDefault(String val) { return ofString(val); }

    public static String defaultString(String val) { return ofString(val); }

    public static String stringOf(String val) { return ofString(val); }

    public static String defaultValue(String val) { return ofString(val); }

    public static String notNull(String val) { return ofString(val); }

    public static String str(String val) { return ofString(val); }

    // 数字串转 long，空或不是数字时为 0
    public static long longOf(String val) {
        try {
            // Trims first, so " 42 " gives 42. "4.2", "abc" and values outside the long range
            // throw NumberFormatException and give 0.
            return val == null ? 0L : Long.parseLong(val.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    // 为空时用调用方给的替代值，如 "-"
    public static String valueOr(String val, String defaultVal) {
        // Blank here means null, "" or the text "null"; whitespace-only text counts as present.
        return isBlank(val) ? defaultVal : val;
    }

    public static String valueOrDefault(String val, String defaultVal) {
        return valueOr(val, defaultVal);
    }

    // 缺省时显示占位符 "-"
    public static String orDefault(String val) {
        // Delegates to the two-argument orDefault inherited from the common DefaultV, with "-" as
        // the fallback.
        return orDefault(val, "-");
    }

    public static <T> List<T> orDefault(List<T> val) { return ofList(val); }

    public static <T> List<T> orEmpty(List<T> val) { return ofList(val); }

    public static <T> List<T> nonNull(List<T> val) { return ofList(val); }

    public static <T> List<T> orDefault(List<T> val, List<T> defaultVal) {
        // Unlike ofList, returns defaultVal itself, which may be null.
        return val == null ? defaultVal : val;
    }

    // 列表：null 换成空列表
    public static <T> List<T> list(List<T> val) { return ofList(val); }

    public static <T> List<T> defaultList(List<T> val) { return ofList(val); }

    public static <T> List<T> orEmptyList(List<T> val) { return ofList(val); }

    public static <T> List<T> safeList(List<T> val) { return ofList(val); }

    public static <T> List<T> nonNullList(List<T> val) { return ofList(val); }

    public static <T> List<T> listOrDefault(List<T> val) { return ofList(val); }

    // SharedPreferences 键：按 id 区分的开关
    public static String spKey(String id) {
        // A null id gives the key "sp_key_", so every null id shares one key.
        return "sp_key_" + ofString(id);
    }

    // 去掉小数末尾的 0："12.50" -> "12.5"，"3.0" -> "3"；不是数字时原样返回
    public static String formatNumber(String val) {
        // Blank input, including the text "null", gives "0".
        if (isBlank(val)) {
            return "0";
        }
        try {
            // toPlainString prevents exponent form: stripTrailingZeros turns "100" into 1E+2, and
            // this prints it back as "100". Likewise " 12.50 " gives "12.5" and "3.0" gives "3".
            return new BigDecimal(val.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // Non-numeric text such as "abc" is returned exactly as given, without trimming.
            return val;
        }
    }

    private static boolean isBlank(String val) {
        // Matches lowercase "null" exactly; "NULL" and " " are not blank.
        return val == null || val.length() == 0 || "null".equals(val);
    }
}
