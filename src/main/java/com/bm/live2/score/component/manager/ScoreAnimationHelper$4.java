package com.bm.live2.score.component.manager;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.score.common.utils.SimpleAnimationListener;

/**
 * After the entry animation ends, the view starts spinning, but only if shouldRotate is set.
 */
class ScoreAnimationHelper$4 extends SimpleAnimationListener {
    boolean shouldRotate;
    View view;
    ScoreAnimationHelper helper;

    @Override
    public void onAnimationEnd(@Nullable Animator animation) {
        if (this.shouldRotate) {
            this.helper.showLoading(this.view);
        }
    }
}
