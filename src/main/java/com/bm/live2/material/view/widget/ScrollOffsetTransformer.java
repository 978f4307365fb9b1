/*
 * A page transformer that logs every call. It sets translationX to -maxTranslation × position only
 * for positions above -1, leaving other pages unchanged.
 */
package com.bm.live2.material.view.widget;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScrollOffsetTransformer implements ViewPager.PageTransformer {
    private int maxTranslation;

    @Override
    public void transformPage(View page, float position) {
        Log.d("azzz","page = " +page+",pos = " +position);
        if (position > -1) {
            page.setTranslationX(-maxTranslation * position);
        }
    }

}
