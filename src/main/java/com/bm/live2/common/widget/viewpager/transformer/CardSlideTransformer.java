/*
 * Shrinks and dims the pages beside the centre page to look like cards. Scale falls with distance
 * down to 0.85. Each side page is shifted toward the centre by the space its shrinking frees up.
 * Alpha is mapped linearly from scale, from 0.5 up to 1.
 */
package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class CardSlideTransformer implements ViewPager.PageTransformer {


    @Override
    public void transformPage(@NonNull View view, float position) {
        if (position >= -1 || position <= 1) {
            final float height = view.getHeight();
            final float width = view.getWidth();
            final float minAlpha = 0.5F;
            final float minScale = 0.85F;
            // At position 0.1, scale is 0.9. Past 0.15 away from centre, scale stays at 0.85.
            final float scale = Math.max(minScale, 1 - Math.abs(position));
            // With scale 0.9, scaleDist is 0.05 * height and transValue is 0.05 * width. The side
            // page moves toward the centre by the width gap minus half the height term.
            final float scaleDist = (1 - scale) * height / 2;
            final float transValue = (1 - scale) * width / 2;

            view.setPivotY(height * 0.5f);
            view.setPivotX(width * 0.5f);
            if (position < 0) {
                view.setTranslationX(transValue - scaleDist / 2);
            } else {
                view.setTranslationX(-transValue + scaleDist / 2);
            }
            view.setScaleX(scale);
            view.setScaleY(scale);
            // Maps scale from [0.85, 1] onto alpha [0.5, 1]. Scale 0.9 gives about 0.67.
            view.setAlpha(minAlpha + (scale - minScale) / (1 - minScale) * (1 - minAlpha));
        }

    }

}
