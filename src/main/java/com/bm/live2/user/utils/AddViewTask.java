/*
 * Runnable that adds its view to the helper's window manager with the helper's own layout params,
 * printing any exception instead of throwing it.
 */
package com.bm.live2.user.utils;

import android.view.View;

class AddViewTask implements Runnable {

    View view;
    WindowHelper helper;

    @Override
    public void run() {
        try {
            helper.windowManager.addView(view, helper.layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
