/*
 * filter weighs the destination text outside the replaced range, subtracts that from limit(), and
 * accepts source while the running weight fits, returning the longest fitting prefix or null when
 * all of it fits; with room 2, pasting "ab中" keeps "ab".
 */
package com.bm.live2.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入长度限制：字母数字等单字节字符算 1，汉字等其他字符算 2；总量不超过 maxLetters
 * （即最多 maxLetters 个字母或 maxText 个汉字，如 400 / 200）。
 */
public class SizeFilterWithTextAndLetter implements InputFilter {

    private final int maxLetters;
    private final int maxText;

    public SizeFilterWithTextAndLetter(int maxLetters, int maxText) {
        this.maxLetters = maxLetters;
        this.maxText = maxText;
    }

    private static int weight(char c) {
        return c < 0x80 ? 1 : 2;
    }

    private int limit() {
        // The larger budget wins: (300, 200) allows weight 400.
        return Math.max(maxLetters, maxText * 2);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = 0;
        for (int i = 0; i < dest.length(); i++) {
            if (i < dstart || i >= dend) {
                kept += weight(dest.charAt(i));
            }
        }
        int room = limit() - kept;
        int total = 0;
        for (int i = start; i < end; i++) {
            total += weight(source.charAt(i));
            if (total > room) {
                // 放不下的部分截掉；不拆开代理对
                int cut = i;
                // Character i is the low half of a pair whose high half was already counted, so
                // stepping back drops the whole pair.
                if (cut > start && Character.isHighSurrogate(source.charAt(cut - 1))) {
                    cut--;
                }
                return source.subSequence(start, cut);
            }
        }
        return null;
    }
}
