package com.bm.live2.baselib.helper.span;

import android.graphics.Typeface;

import com.bm.live2.baselib.utils.AppUtils;

public class TextSpanHelper {


    // 创建加粗字体的 Typeface
    public static Typeface createDinBoldTypeface() {
        try {
            return Typeface.createFromAsset(AppUtils.getAppContext().getAssets(), "font/DINCondensedBold.ttf");
        } catch (RuntimeException e) {
            // the font asset is not in this build: the number texts fall back to the bold system face
            return Typeface.DEFAULT_BOLD;
        }
    }

    /** The DIN condensed bold typeface of the number texts; the same as createDinBoldTypeface. */
    public static Typeface getTypeface() {
        return createDinBoldTypeface();
    }
}
