package com.bm.live2.baselib.utils;

import android.widget.ImageView;

/**
 * Plays drawable frames on an ImageView one after another, each for duration ms, then starts
 * over after delay ms, until stop() or release(). Frames with id -1 (not a drawable) are skipped.
 * Runs on the ImageView's message queue, so it is driven from the main thread.
 */
public class FrameAnimation {

    private final ImageView imageView;
    private final int[] frameRes;
    private final int duration;
    private final int delay;
    private int index;
    private boolean running;
    private boolean released;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running || released) {
                return;
            }
            showFrame(index);
            index++;
            if (index >= frameRes.length) {
                index = 0;
                imageView.postDelayed(this, (long) duration + delay);
            } else {
                imageView.postDelayed(this, duration);
            }
        }
    };

    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, int delay) {
        this.imageView = imageView;
        this.frameRes = frameRes == null ? new int[0] : frameRes;
        this.duration = Math.max(1, duration);
        this.delay = Math.max(0, delay);
    }

    private void showFrame(int i) {
        if (i >= 0 && i < frameRes.length && frameRes[i] != -1) {
            imageView.setImageResource(frameRes[i]);
        }
    }

    /** Starts from the first frame (again if it was already running). */
    public void play() {
        if (released || imageView == null || frameRes.length == 0) {
            return;
        }
        imageView.removeCallbacks(nextFrame);
        index = 0;
        running = true;
        imageView.post(nextFrame);
    }

    /** Stops at the current frame; play() starts over. */
    public void stop() {
        running = false;
        if (imageView != null) {
            imageView.removeCallbacks(nextFrame);
        }
    }

    /** Stops for good; the animation can't be played again. */
    public void release() {
        stop();
        released = true;
    }

    public boolean isRunning() {
        return running;
    }

    public int getFrameCount() {
        return frameRes.length;
    }
}
