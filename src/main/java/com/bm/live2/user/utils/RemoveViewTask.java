/*
 * Runnable removing its view from the helper's window manager; unlike the add tasks, it catches
 * nothing.
 */
package com.bm.live2.user.utils;

import android.view.View;

class RemoveViewTask implements Runnable {
    View view;
    WindowHelper helper;

    @Override
    public void run() {
        helper.windowManager.removeView(view);
    }
}
