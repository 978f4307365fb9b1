/*
 * Static helpers that read the display size from resources and turn a view's position into a
 * rectangle in window coordinates.
 */
package com.bm.live2.common.widget.xpopup.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/** Screen sizes and view positions for popups. */
public final class XPopupUtils {

    private XPopupUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The view's bounds in window coordinates. */
    public static Rect getViewRect(View view) {
        // getLocationInWindow gives the top-left corner, and the view's size extends it; e.g. a
        // 100x40 view at (20,300) gives Rect(20,300,120,340). A view not yet laid out has size 0.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
