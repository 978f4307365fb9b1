/*
 * Runnable that applies its own layout params to a view already shown through the helper's window
 * manager, without catching exceptions.
 */
package com.bm.live2.user.utils;

import android.view.View;
import android.view.WindowManager;

class UpdateViewLayoutTask implements Runnable {
    WindowManager.LayoutParams layoutParams;
    WindowHelper helper;
    View view;

    @Override
    public void run() {
        helper.windowManager.updateViewLayout(view, layoutParams);
    }
}
