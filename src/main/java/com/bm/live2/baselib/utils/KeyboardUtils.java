package com.bm.live2.baselib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

/**
 * Whether the soft keyboard is on screen, judged from the window: when the part of the decor
 * view still visible is shorter than the screen by more than the system bars can take, the
 * keyboard covers the rest.
 */
public final class KeyboardUtils {

    /** Heights above this (in dp) that are hidden count as a keyboard, not as system bars. */
    private static final int KEYBOARD_MIN_DP = 200;

    private KeyboardUtils() {
    }

    public static boolean isSoftInputVisible(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int hidden = decorView.getRootView().getHeight() - visible.bottom;
        int threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, KEYBOARD_MIN_DP,
                activity.getResources().getDisplayMetrics());
        return hidden > threshold;
    }
}
