/*
 * Fade helpers for views that animate alpha with ObjectAnimator. fadeIn shows a hidden view and
 * animates it from transparent to opaque. fadeOut disables a visible view, animates it to
 * transparent and sets it GONE when the animated value reaches 0. The wrapper methods forward to
 * these two.
 */
package com.bm.live2.common.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

public class AnimUtil {

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private AnimUtil() {
        throw new AssertionError();
    }

    public static void fadeIn(final View v, long duration) {
        // A view that is already visible is left as it is, so no animation restarts.
        if (v.getVisibility() == View.VISIBLE)
            return;
        v.setVisibility(View.VISIBLE);
        v.setEnabled(true);
        ObjectAnimator oa = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        oa.setDuration(duration);
        oa.start();
    }


    public static void fadeOut(final View v, long duration, int visibility) {
        // Only a visible view fades out. The visibility argument is not read, and the view ends up
        // GONE.
        if (v.getVisibility() != View.VISIBLE)
            return;
        v.setEnabled(false);
        ObjectAnimator oa = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f);
        oa.setDuration(duration);
        AtomicBoolean called = new AtomicBoolean(false);
        oa.addUpdateListener(animation -> onFadeAnimationUpdate(v, called, animation));
        oa.start();
    }

    private static void onFadeAnimationUpdate(View view, AtomicBoolean as, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Exactly 0 is the final value of a 1f to 0f animation, so the view leaves the layout on
        // the last frame.
        if (value == 0f)
            view.setVisibility(View.GONE);
        if (!as.get() && value < 0.3f) {
            as.set(true);
        }
    }

    /*
     * The tab animations of the score lists: show fades the tab in, hide fades it out and then
     * removes it (GONE). The sport passed along does not change the animation.
     */
    public static void showFloatView(View v, long duration) {
        fadeIn(v, duration);
    }

    public static void hideFloatView(View v, long duration, int sportType) {
        fadeOut(v, duration, View.GONE);
    }

    public static void showWithAnim(View v, long duration, int sportType) {
        fadeIn(v, duration);
    }

    public static void hideWithAnim(View v, long duration) {
        fadeOut(v, duration, View.GONE);
    }
}
