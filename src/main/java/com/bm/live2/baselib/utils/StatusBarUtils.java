package com.bm.live2.baselib.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Status bar helpers of the base screens.
 */
public class StatusBarUtils {

    /**
     * Makes view (a placeholder at the top of a screen drawn under a transparent status bar) as
     * tall as the status bar.
     */
    public static void applyStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        int height = com.bm.live2.common.statusbar.StatusBarUtils.getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
