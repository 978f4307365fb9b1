package com.bm.live2.widget.pushView.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * System metrics the floating notice view needs.
 */
public class SystemUtils {

    /** The status bar height in pixels from the system dimension; 0 when it has none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
