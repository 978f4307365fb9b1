/*
 * Gallery look: pages away from the centre shrink down to 0.85 and turn up to 10 degrees about the
 * vertical axis per page of distance. Left pages turn one way and right pages the other.
 */
package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Gallery3DTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float pos) {
        final float MIN_SCALE = 0.85f;
        final float MAX_ROTATE = 10f;

        // Position -0.1 gives scale 0.9 and a rotation of 1 degree. From one page away, 1 - |pos|
        // is at most 0, so the 0.85 floor applies.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(pos));
        float rotate = Math.abs(pos) * MAX_ROTATE;

        // The rotation keeps growing past one page, for example -2 gives 20 degrees.
        if (pos <= -1.0f) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setRotationY(rotate);
        } else if (pos < 0.0f) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(rotate);
        } else if (pos >= 0.0f && pos < 1.0F) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotate);
        } else if (pos >= 1.0F) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotate);
        }
    }

}
