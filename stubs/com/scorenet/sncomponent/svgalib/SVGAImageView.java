// Stand-in for the SVGA animation player (com.scorenet.sncomponent.svgalib, the maker's copy of an
// SVGA renderer). Shows nothing animated: starting "plays" at once and reports the end.
package com.scorenet.sncomponent.svgalib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * View that plays an {@link SVGADrawable}. Without a renderer, start reports one step at the end
 * (frame 0, fraction 1.0) and then the finish to the callback, on the next main-loop turn; stop
 * before that cancels both. {@code stopAnimation(clear)} also removes the drawable when clear is
 * true; {@code isAnimating()} tells whether a start is pending.
 */
public class SVGAImageView extends AppCompatImageView {

    private final Handler main = new Handler(Looper.getMainLooper());

    private SVGACallback callback;
    private boolean animating;
    private final Runnable finish = this::finishPlayback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Starts playing the current drawable. */
    public void startAnimation() {
        main.removeCallbacks(finish);
        animating = true;
        main.post(finish);
    }

    /** Stops playing; the drawable stays. */
    public void stopAnimation() {
        stopAnimation(false);
    }

    /** Stops playing; with clear true the drawable is removed too. */
    public void stopAnimation(boolean clear) {
        boolean wasAnimating = animating;
        main.removeCallbacks(finish);
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
        if (wasAnimating && callback != null) {
            callback.onPause();
        }
    }

    /** Whether an animation is playing. */
    public boolean isAnimating() {
        return animating;
    }

    private void finishPlayback() {
        if (!animating) return;
        animating = false;
        SVGACallback cb = callback;
        if (cb != null) {
            cb.onStep(0, 1.0);
            cb.onFinished();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        main.removeCallbacks(finish);
        animating = false;
        super.onDetachedFromWindow();
    }
}
