package com.bm.live2.baselib.utils.utils.softkey;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives the placeholder view drawn under a transparent status bar the status bar's height.
 */
public final class StatusBarHeightUtil {

    private StatusBarHeightUtil() {
    }

    /** Sets view's height to height pixels; a null view is ignored. */
    public static void setHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
