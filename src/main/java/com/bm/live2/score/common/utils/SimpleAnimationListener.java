package com.bm.live2.score.common.utils;

import android.animation.Animator;
import android.view.View;

/**
 * An Animator listener whose callbacks do nothing, so callers override only the ones they need.
 * It may carry the view being animated; callers clear it once they have handled it.
 */
public class SimpleAnimationListener implements Animator.AnimatorListener {

    public View view;

    public SimpleAnimationListener() {
    }

    public SimpleAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
