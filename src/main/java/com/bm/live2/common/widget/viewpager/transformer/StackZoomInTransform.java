/*
 * Right pages stay in place under the centre page and grow toward full size as they come in.
 */
package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

public class StackZoomInTransform extends TransformAdapter {

    @Override
    public void transformRight(View view, float factor) {
        view.setTranslationX(view.getWidth() * -factor);
        // Factor 0.3 gives scale 0.7. At factor 1 the scale is 0.
        view.setScaleX(1-factor);
        view.setScaleY(1-factor);
    }

}
