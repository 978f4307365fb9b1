/*
 * Runs an endless linear rotation on an ImageView as a loading spinner and ties it to a lifecycle.
 * start and stop switch it on and off, and a destroy event stops it and drops its listeners.
 */
package com.bm.live2.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class LoadingAnimalHelper {

    private final ObjectAnimator animatorLoading;
    private boolean started = false;

    public LoadingAnimalHelper(LifecycleOwner lifecycleOwner, ImageView ivLoading) {

        // Each turn goes from 0 to 359 degrees in 1200 ms, about 0.3 degrees per ms, and with the
        // linear interpolator the speed stays even.
        this.animatorLoading = ObjectAnimator.ofFloat(ivLoading, "rotation", 0, 359).setDuration(1200);
        this.animatorLoading.setRepeatCount(ValueAnimator.INFINITE);
        this.animatorLoading.setInterpolator(new LinearInterpolator());

        lifecycleOwner.getLifecycle().addObserver(((LifecycleEventObserver) (source, event) -> onLifecycleEvent(source, event)));
    }

    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        // Only the event whose target state is DESTROYED, which is ON_DESTROY, stops the
        // animation.
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
            stop();
            animatorLoading.removeAllListeners();
        }
    }

    public void start() {
        // This flag stops a second start from restarting the rotation from 0.
        if (started) return;
        started = true;
        if (animatorLoading != null) {
            animatorLoading.start();
        }
    }

    public void stop() {
        started = false;
        if (animatorLoading != null) {
            // end jumps the view to the final angle before cancel, so the spinner stops at 359
            // degrees and not partway through a turn.
            animatorLoading.end();
            animatorLoading.cancel();
        }
    }



}
