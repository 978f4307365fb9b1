/*
 * Swings pages about their bottom centre, like a pendulum, by 18.75 degrees per page of position.
 * The factor is -15 times -1.25.
 */
package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

public class RotateDownTransformer extends TransformAdapter {

    @Override
    public void transformCommon(View view, float factor) {
        float width = view.getWidth();
        float height = view.getHeight();
        // Factor -1 gives -18.75 degrees and factor 1 gives 18.75 degrees.
        float rotation = factor * -15.0f * -1.25f;

        view.setPivotX(width * 0.5f);
        view.setPivotY(height);
        view.setRotation(rotation);
    }

}
