/*
 * Mirror of the background-to-foreground effect: the leaving page shrinks into the distance while
 * right pages keep full size. transformPage resets and cancels the sideways scroll, then applies
 * the depth scale, then calls the extra-effect hook. The order matters because applyDepthScale
 * overwrites the scale, pivot and translationX set by the reset step.
 */
package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ForegroundToBackgroundTransformer implements ViewPager.PageTransformer {

    protected void applyBaseTransform(View view, float position) {
        int pageWidth = view.getWidth();

        view.setRotationX(0);
        view.setRotationY(0);
        view.setRotation(0);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setPivotX(0);
        view.setPivotY(0);
        view.setTranslationY(0);
        view.setTranslationX(isTranslationSkipped() ? 0 : -pageWidth * position);
        if (isFadeEnabled()) {
            view.setAlpha((position <= -1.0f || position >= 1.0f) ? 0f : 1f);
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
            view.setAlpha(1);
        }
    }

    /**
     * Returns min whenever value is lower, for example 0.1 with min 0.5 gives 0.5.
     */
    protected final static float clampMinimum(final float value, final float min) {
        return value < min ? min : value;
    }

    protected void applyDepthScale(View view, float position) {
        final float height = view.getHeight();
        final float width = view.getWidth();
        // Right pages keep full size. Left pages scale by |1 + position| with a floor of 0.5, so
        // -0.3 gives 0.7 and -0.9 gives 0.5.
        final float scaleFactor = clampMinimum(position > 0 ? 1.0f : Math.abs(1.0f + position), 0.5f);

        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        view.setPivotX(width * 0.5f);
        view.setPivotY(height * 0.5f);
        // This replaces the base translation. Right pages slide by width * position. Left pages
        // move right by a quarter of their offset, for example -0.4 gives 0.1 width.
        view.setTranslationX(position > 0 ? width * position : -width * position * 0.25f);
    }

    @Override
    public void transformPage(View view, float position) {
        applyBaseTransform(view, position);
        applyDepthScale(view, position);
        applyExtraEffect(view, position);
    }

    protected void applyExtraEffect(View view, float position) { }

    protected boolean isFadeEnabled() { return true; }

    protected boolean isTranslationSkipped() { return false; }

}
