/*
 * The page leaving to the left is held in place and shrinks, so the next page seems to slide over
 * it. The centre page is reset to normal position and size.
 */
package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

public class StackZoomOutTransform extends TransformAdapter {

    @Override
    public void transformCenter(View view) {
        view.setTranslationX(0);
        view.setScaleX(1);
        view.setScaleY(1);
    }

    @Override
    public void transformLeft(View view, float factor) {
        // Cancels the scroll so the left page stays put while shrinking.
        view.setTranslationX(view.getWidth() * -factor);
        // Factor -0.3 gives scale 0.7.
        view.setScaleX(1+factor);
        view.setScaleY(1+factor);
    }
}
