package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

/**
 * Shrinks pages on both sides toward half size at one page away and resets the centre page to full
 * size.
 */
public class ZoomBothTransform extends TransformAdapter {

    @Override
    public void transformCenter(View view) {
        view.setScaleX(1);
        view.setScaleY(1);
    }

    @Override
    public void transformLeft(View view, float factor) {
        // Factor -1 gives 0.5. Nothing resets the scale beyond ±1.
        float scale = 1 + factor / 2;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    @Override
    public void transformRight(View view, float factor) {
        // Factor 0.4 gives 0.8 and factor 1 gives 0.5.
        float scale = 1 - factor / 2;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
