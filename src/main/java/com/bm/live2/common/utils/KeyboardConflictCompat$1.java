package com.bm.live2.common.utils;

import android.view.ViewTreeObserver;

class KeyboardConflictCompat$1 implements
        ViewTreeObserver.OnGlobalLayoutListener {

    KeyboardConflictCompat compat;

    @Override
    public void onGlobalLayout() {
        // originalHeight is taken once, on the first layout pass after needsHeightCapture is set,
        // before any adjustment changes the height.
        if (compat.needsHeightCapture) {
            compat.originalHeight = compat.contentView.getHeight();
            compat.needsHeightCapture = false;
        }
        compat.adjustForKeyboard();
    }
}
