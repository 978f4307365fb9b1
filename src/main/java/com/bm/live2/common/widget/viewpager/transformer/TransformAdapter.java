/*
 * Base page transformer that sorts each page by its position. Pages in (0, 1] go to
 * transformRight, pages in [-1, 0) go to transformLeft, and exactly 0 goes to transformCenter.
 * Pages beyond one page away reach no side hook. transformCommon then runs for every position,
 * after the side hook, so whatever it sets wins. All hooks are empty, so subclasses override only
 * the ones they need.
 */
package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class TransformAdapter implements ViewPager.PageTransformer {
    private boolean enabled = true;

    // Dispatches by page position (right, left or centered), then applies the common transform.
    @Override
    public void transformPage(View view, float position) {
        if (position > 0 && position <= 1) {
            transformRight(view, position);
        } else if (position < 0 && position >= -1) {
            transformLeft(view, position);
        } else if (position == 0) {
            transformCenter(view);
        }

        transformCommon(view, position);
    }

    public void transformCenter(View view) {

    }

    public void transformLeft(View view, float factor) {
    }

    public void transformRight(View view, float factor) {
    }

    public void transformCommon(View view, float factor) {
    }

}
