package com.bm.live2.baselib.helper.span;

import android.graphics.Typeface;

import com.bm.live2.baselib.utils.AppUtils;

public class TextSpanHelper {


    // 创建加粗字体的 Typeface
    public static Typeface createDinBoldTypeface() {
        return Typeface.createFromAsset(AppUtils.getAppContext().getAssets(), "font/DINCondensedBold.ttf");
    }

    /** The DIN condensed bold typeface of the number texts; the same as createDinBoldTypeface. */
    public static Typeface getTypeface() {
        return createDinBoldTypeface();
    }
}
