/*
 * Tracks a blur overlay placed over an activity's content, together with the Rx subscriptions tied
 * to it, so both can be torn down together.
 */
package com.bm.live2.baselib.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 调用removeBlur()时重置isBlurred，释放disposables，
 * 并从内容视图中移除覆盖视图。
 */
public class BlurScreenUtils {
    private boolean isBlurred;
    private Activity activity;
    private View overlayView;
    private CompositeDisposable disposables = new CompositeDisposable();

    public void removeBlur() {
        isBlurred = false;
        // clear disposes the current subscriptions but leaves the container usable, so the same
        // instance can take new ones later.
        disposables.clear();
        if (overlayView != null) {
            // The overlay is removed from the activity's content view; a null overlay skips this
            // step.
            ViewGroup parent = ViewUtils.Companion.getContentView(activity);
            parent.removeView(overlayView);
        }
    }

}
