/*
 * Update listener that writes each animated int into the view's layout width and reapplies the
 * params; view must be set first.
 */
package com.bm.live2.common.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    View view;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int width = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }
}
