/*
 * Shrinks only the pages to the right of centre, by scale 1 - factor.
 */
package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

public class ZoomInTransform extends TransformAdapter {

    @Override
    public void transformRight(View view, float factor) {
        // Factor 0.25 gives 0.75; at factor 1 the page is scaled to nothing.
        view.setScaleX(1 - factor);
        view.setScaleY(1 - factor);
    }
}
