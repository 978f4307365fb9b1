/*
 * Moves pages vertically instead of horizontally: the sideways scroll is cancelled and each page
 * is shifted down by its position times its height. Pages fade down to 0.6 alpha within one page
 * and are hidden beyond that.
 */
package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FlyUpPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        int width = view.getWidth();
        int height = view.getHeight();

        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 1) {
            // At position 0.5, alpha is max(0.6, 0.5), which is 0.6.
            view.setAlpha(Math.max(0.6f, 1 - Math.abs(position)));


            view.setTranslationX(width * -position);


            // Position 0.5 shifts the page down by half its height; negative positions shift it
            // up.
            view.setTranslationY(position * height);


        } else {
            view.setAlpha(0);
        }

    }
}
