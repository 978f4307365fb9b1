package com.bm.live2.information.ui.home.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the placeholder view that sits under a translucent status bar.
 */
public class StatusBarHeightUtil {

    private StatusBarHeightUtil() {
    }

    /**
     * Gives the view the status bar height in pixels. A null view is ignored; a view without
     * layout params gets match_parent width.
     */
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
