package com.bm.live2.common.widget.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks the pages beside the current one to minScale and lifts the current one by elevation
 * (pixels), so a banner shows the neighbours smaller at its edges.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    private final float minScale;
    private final int elevation;

    public ScaleInTransformer() {
        this(0.85f, 0);
    }

    public ScaleInTransformer(float minScale, int elevation) {
        this.minScale = minScale;
        this.elevation = elevation;
    }

    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        int height = page.getHeight();
        page.setPivotY(height / 2f);
        page.setPivotX(width / 2f);
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - minScale) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (position < -1f) {
            page.setPivotX(width);
        } else if (position > 1f) {
            page.setPivotX(0);
        } else {
            page.setPivotX(width * (position < 0 ? (1f - distance * 0.5f) : distance * 0.5f));
        }
        page.setElevation(elevation * (1f - distance));
    }
}
