/*
 * Builds text with normalText as it is, followed by coloredText tinted through TextTinter in the
 * skin color that AppUtils.getSkinColor returns for colorId.
 */
package com.bm.live2.common.utils;

import android.text.SpannableStringBuilder;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.utils.AppUtils;

public class SpannableStringBuilderUtils {
    public static SpannableStringBuilder buildColoredText(String normalText,String coloredText,int colorId) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(normalText);
        spannableStringBuilder.append(TextTinter.tint(coloredText, AppUtils.getSkinColor(colorId)));
        return spannableStringBuilder;
    }
}
