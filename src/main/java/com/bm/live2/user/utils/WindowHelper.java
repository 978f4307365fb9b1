/*
 * Holds the window manager and default layout params that the add, update and remove view tasks in
 * this package read through their helper field.
 */
package com.bm.live2.user.utils;

import android.os.Handler;
import android.view.WindowManager;

public class WindowHelper {

    private Handler handler = new Handler();
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;

    private WindowHelper() {
    }

}
