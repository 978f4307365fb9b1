/*
 * Flips pages over about their vertical centre line, 180 degrees per page, while cancelling the
 * pager's scroll. This runs for every position, including pages beyond one page away.
 */
package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

public class FlipHorizontalTransformer extends TransformAdapter {

    @Override
    public void transformCommon(View view, float factor) {
        float rotate = 180 * factor;
        view.setTranslationX(view.getWidth() * -factor);
        // At factor 0.25 the rotation is 45 degrees and the page shows. Past 90 degrees, meaning
        // more than half a page, the back faces the viewer, so it is hidden.
        view.setAlpha((rotate > 90 || rotate < -90) ? 0 : 1);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(rotate);
        if (factor > -0.5f && factor < 0.5f) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
