/*
 * Converts between int[] and Integer[] element by element, and never returns null.
 */
package com.bm.live2.baselib.utils;

/**
 * 基本类型数组与包装类型数组互转；null 元素转为 0，null 数组转为空数组。
 */
public class ArrayUtils {

    public static Integer[] toIntegerArray(int[] values) {
        if (values == null) {
            // A null input gives an empty array, so callers can loop over the result without a
            // null check.
            return new Integer[0];
        }
        Integer[] result = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }

    public static int[] toIntArray(Integer[] values) {
        if (values == null) {
            return new int[0];
        }
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            // Unboxing null would throw a NullPointerException, so null elements become 0: {1,
            // null, 3} gives {1, 0, 3}.
            result[i] = values[i] == null ? 0 : values[i];
        }
        return result;
    }
}
