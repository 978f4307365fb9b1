/*
 * Static helpers that convert dp to whole pixels (truncating), read the status bar height from a
 * system dimension resource found by constant names, and fetch the WindowManager service.
 */
package com.bm.live2.window;

import android.content.Context;
import android.util.TypedValue;
import android.view.WindowManager;

import com.chad.library.adapter.base.constant.BaseCommonConstant;

public class WindowUtil {
    public static int dpToPx(Context context, final float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static double getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier(BaseCommonConstant.STATUS_BAR_HEIGHT_NAME, BaseCommonConstant.STATUS_BAR_HEIGHT_TYPE, BaseCommonConstant.STATUS_BAR_HEIGHT_PACKAGE);
        // An identifier of 0 means no such resource exists, and the height then falls back to 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
