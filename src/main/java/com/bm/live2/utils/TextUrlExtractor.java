/*
 * Turns text with double-asterisk markers into a SpannableStringBuilder. Each marked part is drawn
 * in urlColor, underlined, and reports its inner text to the listener when clicked. The text
 * between markers gets a ClickableSpan in normalColor with no listener, so clicking it does
 * nothing.
 */
package com.bm.live2.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUrlExtractor {
    /**
     *  粗体UI格式解析
     */
    private static final Pattern boldPattern = Pattern.compile("\\*\\*(.*?)\\*\\*");

    public static SpannableStringBuilder buildLinkedText(String text, int normalColor, int urlColor, OnUrlClickListener listener) {
        if (text == null || text.isEmpty()) return new SpannableStringBuilder();

        SpannableStringBuilder builder = new SpannableStringBuilder();

        //粗体
        Matcher boldMatcher = boldPattern.matcher(text);
        // Marks where the previous match ended, so the gap before each new match is appended as
        // plain text.
        int boldLastMatchEnd = 0;
        while (boldMatcher.find()) {
            // 添加粗体标记前的普通文本
            if (boldMatcher.start() > boldLastMatchEnd) {
                builder.append(createSpan(normalColor, false, null, text.substring(boldLastMatchEnd, boldMatcher.start())));
            }

            // 添加粗体内容
            builder.append(createSpan(urlColor, true, listener, boldMatcher.group(1)));
            boldLastMatchEnd = boldMatcher.end();
        }

        // 添加URL后面的剩余文本
        if (boldLastMatchEnd < text.length()) {
            builder.append(createSpan(normalColor, false, null, text.substring(boldLastMatchEnd)));
        }

        return builder;
    }

    @NonNull
    private static SpannableString createSpan(int normalColor, boolean bold, OnUrlClickListener listener, String text) {
        // An empty part returns an empty SpannableString with no span.
        if (TextUtils.isEmpty(text)) return new SpannableString("");

        SpannableString spannableString = new SpannableString(text);
        // Plain segments get a ClickableSpan too. With a null listener its click does nothing, but
        // it still sets the color and removes the default link styling.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onUrlClick(text);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(normalColor);
                // The bold flag only turns underlining on; the typeface is not changed.
                ds.setUnderlineText(bold);
            }
        }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /** The same as buildLinkedText. */
    public static SpannableStringBuilder buildLinkText(String text, int normalColor, int urlColor, OnUrlClickListener listener) {
        return buildLinkedText(text, normalColor, urlColor, listener);
    }

    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }

}
