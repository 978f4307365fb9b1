package com.bm.live2.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter of the nickname box: it drops typed or pasted special characters (punctuation,
 * symbols, spaces, emoji) and keeps letters, digits and Chinese characters.
 */
public class EditTextInhibitInputSpeChat implements InputFilter {

    private static final Pattern ALLOWED = Pattern.compile("[a-zA-Z0-9\\u4E00-\\u9FA5]");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder accepted = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (ALLOWED.matcher(String.valueOf(c)).matches()) {
                accepted.append(c);
            }
        }
        return accepted.length() == end - start ? null : accepted;
    }
}
