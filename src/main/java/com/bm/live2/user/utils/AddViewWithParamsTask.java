/*
 * Runnable that adds its view to the helper's window manager with params carried by the task
 * itself, not the helper's.
 */
package com.bm.live2.user.utils;

import android.view.View;
import android.view.WindowManager;

class AddViewWithParamsTask implements Runnable {
    WindowManager.LayoutParams layoutParams;
    WindowHelper helper;
    View view;

    @Override
    public void run() {
        try {
            // A failed add is caught and printed, so the error never reaches the thread running
            // this task.
            helper.windowManager.addView(view, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
