package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

public class ZoomOutTransform extends TransformAdapter {

    /**
     * The centre override restores full scale; the empty right override leaves right pages unscaled.
     */
    @Override
    public void transformCenter(View view) {
        view.setScaleX(1);
        view.setScaleY(1);
    }

    @Override
    public void transformLeft(View view, float factor) {
        // Shrinks to 0 at factor -1.
        view.setScaleX(1 + factor);
        view.setScaleY(1 + factor);
    }

    @Override
    public void transformRight(View view, float factor) {

    }
}
