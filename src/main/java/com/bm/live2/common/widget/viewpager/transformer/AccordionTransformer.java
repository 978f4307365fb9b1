/*
 * Page transformer in which each page folds in like an accordion. transformPage first resets the
 * view and cancels the pager's sideways scroll, then squeezes the page horizontally toward its
 * outer edge, then calls a hook that does nothing here. Subclasses can change the fade,
 * translation and extra-effect hooks.
 */
package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AccordionTransformer implements ViewPager.PageTransformer {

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
        // Moving by -width * position undoes the pager's own scroll, so pages stay in place and
        // only the scale shows movement.
        view.setTranslationX(isTranslationSkipped() ? 0 : -pageWidth * position);
        if (isFadeEnabled()) {
            // Pages at or beyond one full page away become fully transparent.
            view.setAlpha((position <= -1.0f || position >= 1.0f) ? 0f : 1f);
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
            view.setAlpha(1);
        }
    }

    protected void applyAccordionScale(View view, float position) {
        // Left pages shrink toward their left edge and right pages toward their right edge. At
        // position -0.25, scaleX is 0.75; at 0.25, it is also 0.75.
        view.setPivotX(position < 0 ? 0 : view.getWidth());
        view.setScaleX(position < 0 ? position + 1.0f : 1.0f - position);
    }

    @Override
    public void transformPage(View view, float position) {
        applyBaseTransform(view, position);
        applyAccordionScale(view, position);
        applyExtraEffect(view, position);
    }

    protected void applyExtraEffect(View view, float position) { }

    protected boolean isFadeEnabled() { return true; }

    protected boolean isTranslationSkipped() { return false; }

}
