/*
 * Depth transformer: left pages scroll normally at full size, while the page on the right stays
 * put, fading and shrinking. Pages more than one page away are hidden.
 */
package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        int width = view.getWidth();

        if (position < -1) {
            view.setAlpha(0);

        } else if (position <= 0) {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) {
            view.setAlpha(1 - position);

            // Cancels the pager's scroll so the right page stays under the page coming in.
            view.setTranslationX(width * -position);

             // At position 0.5, alpha is 0.5 and scale is 0.75; the 0.75 floor stops any further
             // shrinking.
             float scaleFactor = Math.max(0.75f, 1 - position);
             view.setScaleX(scaleFactor);
             view.setScaleY(scaleFactor);

        } else {
            view.setAlpha(0);
        }

    }
}
