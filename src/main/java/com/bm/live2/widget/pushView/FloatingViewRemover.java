/*
 * Removes the floating view's magnet view from its recorded container if attached, then clears the
 * reference either way.
 */
package com.bm.live2.widget.pushView;

import androidx.core.view.ViewCompat;

/**
 * 扔掉即将被移除的悬浮View
 */
class FloatingViewRemover implements Runnable {

    /**
     * Must be set before run.
     */
    FloatingView floatingView;

    @Override
    public void run() {

        boolean hasView = floatingView.magnetView != null;
        if (!hasView) {
            return;
        }

        if (ViewCompat.isAttachedToWindow(floatingView.magnetView) && floatingView.getContainer() != null) {
            floatingView.getContainer().removeView(floatingView.magnetView);
        }

        floatingView.magnetView = null;

    }
}
