/*
 * Every builder marks the whole string, from 0 to its length, with one span: colour, size or
 * image. tint, imageSpan and sizeText do the work; every other method forwards to one of them,
 * tintWithRes after resolving a colour resource, so a change to those three reaches all their
 * aliases.
 */
package com.bm.live2.base.utils;

import android.text.style.AbsoluteSizeSpan;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/**
 * 着色文字与图片文字：返回整段带颜色（ForegroundColorSpan）或整段替换为图片（ImageSpan）的 SpannableString。
 */
public class TextTinter {

    public static SpannableString tint(String text, int color) {
        String value = text == null ? "" : text;
        SpannableString span = new SpannableString(value);
        span.setSpan(new ForegroundColorSpan(color), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString tintWithRes(Context context, String text, int colorRes) {
        // ContextCompat.getColor turns the resource id into a colour value before tint applies it.
        return tint(text, ContextCompat.getColor(context, colorRes));
    }

    // text 是占位字符（如全角空格），显示为 drawable；drawable 没有边界时按固有尺寸
    public static SpannableString imageSpan(String text, Drawable drawable) {
        // Empty text is replaced by one space as well, because an ImageSpan needs at least one
        // character to stand on.
        String value = text == null || text.isEmpty() ? " " : text;
        SpannableString span = new SpannableString(value);
        if (drawable != null) {
            // ImageSpan sizes itself from the drawable's bounds, so a drawable without bounds gets
            // its intrinsic size; bounds already set are kept, and the caller's drawable is
            // changed in place.
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            // ALIGN_BASELINE sets the image's bottom on the text baseline; with a null drawable no
            // span is set and the placeholder text shows as it is.
            span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * From here to colorize, each colour method returns tint(text, color) unchanged.
     */
    public static SpannableString colorSpan(String text, int color) { return tint(text, color); }

    public static SpannableString colorText(String text, int color) { return tint(text, color); }

    public static SpannableString tintWithColor(String text, int color) { return tint(text, color); }

    public static SpannableString tintText(String text, int color) { return tint(text, color); }

    public static SpannableString withColor(String text, int color) { return tint(text, color); }

    public static SpannableString textWithColor(String text, int color) { return tint(text, color); }

    public static SpannableString colored(String text, int color) { return tint(text, color); }

    public static SpannableString createColorSpan(String text, int color) { return tint(text, color); }

    public static SpannableString colorize(String text, int color) { return tint(text, color); }

    /**
     * The three image aliases return imageSpan(text, drawable) unchanged.
     */
    public static SpannableString withDrawable(String text, Drawable drawable) { return imageSpan(text, drawable); }

    public static SpannableString withImage(String text, Drawable drawable) { return imageSpan(text, drawable); }

    public static SpannableString createImageSpan(String text, Drawable drawable) { return imageSpan(text, drawable); }

    /** The whole text at sizePx pixels (AbsoluteSizeSpan). */
    public static SpannableString sizeText(String text, int sizePx) {
        String value = text == null ? "" : text;
        SpannableString span = new SpannableString(value);
        // AbsoluteSizeSpan with one argument reads sizePx as pixels, not dip.
        span.setSpan(new AbsoluteSizeSpan(sizePx), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString textWithSize(String text, int sizePx) {
        return sizeText(text, sizePx);
    }

    /** The same as tintWithRes: the text in the colour resource colorRes. */
    public static SpannableString tintWithColorRes(Context context, String text, int colorRes) {
        return tintWithRes(context, text, colorRes);
    }
}
