/*
 * Stacks pages: left pages scroll away normally, while right pages are held in place under them.
 */
package com.bm.live2.common.widget.viewpager.transformer;

import android.view.View;

public class StackTransformer extends TransformAdapter {

    @Override
    public void transformCommon(View view, float factor) {
        // From factor 0 upward, -width * factor cancels the pager's scroll.
        view.setTranslationX(factor < 0 ? 0 : -view.getWidth() * factor);
    }

}
