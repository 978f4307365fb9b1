package com.bm.live2.common.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * <pre>
 *     desc   : 过滤最大数 最小数
 * </pre>
 */
public class InputFilterMinMax implements InputFilter {

    private int minValue;
    private int maxValue;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The candidate value is the current text with the new characters appended at the end,
            // e.g. "1" then "5" gives 15; non-numbers are rejected.
            int input = Integer.parseInt(dest.toString() + source.toString());
            if (isInRange(minValue, maxValue, input)) {
                return null;
            }
        } catch (NumberFormatException ex) {
            // 非数字输入，拒绝
        }
        return "";
    }

    private boolean isInRange(int first, int second, int value) {
        // Bounds may be given in either order, and both ends are inclusive.
        return second > first ? value >= first && value <= second : value >= second && value <= first;
    }

}
