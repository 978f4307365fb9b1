package com.util;

/**
 * Toast of a string resource, shown the same way as the app's other toasts
 * ({@link com.player.util.ToastUtils}).
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(int resId) {
        com.player.util.ToastUtils.show(resId);
    }
}
