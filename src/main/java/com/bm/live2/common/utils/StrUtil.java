/*
 * Holds precompiled regular expressions for digits, ASCII letters, Chinese characters and letter
 * case, and colors one character range of a text with a skin-aware color resource.
 */
package com.bm.live2.common.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.regex.Pattern;

/**
 * 工具类:字符串扩展辅助操作类
 */

public class StrUtil {


    /**
     * The * lets it match an empty string as well as any run of ASCII digits.
     */
    private static Pattern digitsPattern = Pattern.compile("[0-9]*");
    private static Pattern letterPattern = Pattern.compile("[a-zA-Z]");
    private static Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");
    private static Pattern upperCasePattern = Pattern.compile("[A-Z]");
    private static Pattern lowerCasePattern = Pattern.compile("[a-z]");


    @Nullable
    public static Spannable buildColorSpannable(Context context, CharSequence string,
                                                @ColorRes int colorResId, int start, int end) {
        // A null context gives null; the text must be non-null and start..end must lie within it,
        // or setSpan throws.
        if (context == null) {
            return null;
        }
        Spannable spannable = new SpannableString(string);
        spannable.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(context, colorResId)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
