/*
 * Android calls filter for each edit; a null return keeps the edit as typed, anything else
 * replaces it, here with the ASCII letters and digits that still fit.
 */
package com.bm.live2.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 验证码、密码输入：只接受字母和数字，总长度不超过 maxLength。
 */
public class ProhibitSpecialCharFilter implements InputFilter {

    private final int maxLength;

    public ProhibitSpecialCharFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Characters left once the replaced range is gone: maxLength 6, dest "abcd", pure
        // insertion gives room 2, so typing "x!yz" yields "xy".
        int room = maxLength - (dest.length() - (dend - dstart));
        StringBuilder accepted = new StringBuilder();
        for (int i = start; i < end && accepted.length() < room; i++) {
            char c = source.charAt(i);
            if (c < 0x80 && Character.isLetterOrDigit(c)) {
                accepted.append(c);
            }
        }
        return accepted.length() == end - start ? null : accepted;
    }
}
