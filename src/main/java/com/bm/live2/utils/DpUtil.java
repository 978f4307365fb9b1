/*
 * Converts dp to pixels using a screen density. The int versions round to the nearest pixel by
 * adding 0.5 before truncating, while the float versions don't round. The versions without a
 * context read the system density instead of a context's.
 */
package com.bm.live2.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp 转 px（按系统显示密度）。
 */
public class DpUtil {

    public static int dp2px(float dp) {
        // e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(int dp) {
        return dp2px((float) dp);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // px as float, e.g. a text size or a corner radius
    public static float dp2pxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dp2pxFloat(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
