/*
 * Rotates left pages in the screen plane about their bottom centre, 90 degrees per page. The
 * centre page is reset to upright, and right pages get no rotation from this class.
 */
package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

public class RotationTransform extends TransformAdapter {

    @Override
    public void transformCenter(View view) {
        view.setRotation(0);
    }

    @Override
    public void transformLeft(View view, float factor) {
        // getWidth() / 2 is integer division, so an odd width puts the pivot half a pixel left of
        // centre.
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() );
        // Factor -0.5 gives -45 degrees.
        view.setRotation(90 * factor);
    }

}
