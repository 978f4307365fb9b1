/*
 * Touch listener for the score overlay that holds a reference to its ScoreAnimationHelper; its
 * onTouchEvent body is empty, so every event is ignored.
 */
package com.bm.live2.score.component.manager;

import android.view.MotionEvent;

import com.bm.live2.score.ui.match.score.widget.PenetrateFrameLayout;

public final class HelperTouchListener implements PenetrateFrameLayout.TouchEventListener {
    public final ScoreAnimationHelper helper;

    public HelperTouchListener(ScoreAnimationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onTouchEvent(final MotionEvent event) {

    }


}
