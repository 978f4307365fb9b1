package com.bm.live2.common.utils;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Removes itself on the first layout pass, so it runs once. view must be set before it is
 * registered.
 */
class DisplayUtil$2 implements ViewTreeObserver.OnGlobalLayoutListener {

    View view;

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
