/*
 * Turns pages about the vertical axis like the faces of a cube, 90 degrees per full page, hinged
 * on the edge they share with the centre page.
 */
package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

public class Flip3DTransformer extends TransformAdapter {

    @Override
    public void transformCenter(View view) {
        view.setRotationY(0);
    }

    @Override
    public void transformLeft(View view, float factor) {
        // The hinge is the right edge, so factor -1 gives -90 degrees.
        view.setPivotX(view.getWidth());
        view.setRotationY(factor * 90);
    }

    @Override
    public void transformRight(View view, float factor) {
        // The hinge is the left edge, so factor 1 gives 90 degrees.
        view.setPivotX(0);
        view.setRotationY(factor * 90);
    }

}
