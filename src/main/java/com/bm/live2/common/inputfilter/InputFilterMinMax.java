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

    public InputFilterMinMax(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The candidate value is the text as it will read after the edit is applied,
            // e.g. "1" then "5" gives 15; an emptied field is allowed, other non-numbers are rejected.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) {
                return null;
            }
            int input = Integer.parseInt(result);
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
