/*
 * Colors every occurrence of each keyword with a foreground span and returns the new
 * SpannableString. An exception ends the highlighting, but the string is still returned.
 */
package com.bm.live2.information.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 高亮显示关键词
 *
 */
public class TextHighLightUtil {

    /**
     * Every key is matched as literal text. A null array stops the loop, but spans already set
     * stay.
     */
    public static SpannableString highlight(int color, String input, String[] keys) {
        SpannableString spannableString = new SpannableString(input);
        try {
            for (int i = 0; i < keys.length; i++) {
                Pattern pattern = Pattern.compile(Pattern.quote(keys[i]));
                Matcher matcher = pattern.matcher(spannableString);
                // Each search resumes after the previous match, so overlapping hits of the same
                // key are not colored separately. Matches of different keys may overlap, and both
                // spans then apply.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge uncolored.
                    spannableString.setSpan(new ForegroundColorSpan(color),
                            start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return spannableString;

    }
}
