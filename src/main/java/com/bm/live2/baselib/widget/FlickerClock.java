/*
 * Blinks a minute mark by toggling its alpha from a Runnable that reposts itself every
 * INTERVAL_MS. The flags flickering and attached must both be true for the chain to keep going.
 * setFlickering and the attach and detach callbacks remove any pending post before posting again,
 * so at most one chain runs. Each stop puts alpha back to 1.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The minute mark (') after a running match's clock. While flickering it blinks, shown and
 * hidden every half second; otherwise it stays shown. Blinking stops when the view leaves the
 * window.
 */
public class FlickerClock extends AppCompatTextView {

    private static final long INTERVAL_MS = 500L;

    private boolean flickering;
    private boolean attached;

    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            if (!flickering || !attached) {
                return;
            }
            // Any alpha above 0 counts as shown, so it goes 1, 0, 1, and so on: one full blink
            // each second.
            setAlpha(getAlpha() > 0f ? 0f : 1f);
            postDelayed(this, INTERVAL_MS);
        }
    };

    public FlickerClock(Context context) {
        this(context, null);
    }

    public FlickerClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text set in XML is kept; only an empty view gets the mark.
        if (TextUtils.isEmpty(getText())) {
            setText("'");
        }
    }

    public boolean isFlickering() {
        return flickering;
    }

    public void setFlickering(boolean flickering) {
        if (this.flickering == flickering) {
            return;
        }
        this.flickering = flickering;
        removeCallbacks(blink);
        setAlpha(1f);
        if (flickering && attached) {
            postDelayed(blink, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (flickering) {
            removeCallbacks(blink);
            postDelayed(blink, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(blink);
        setAlpha(1f);
        super.onDetachedFromWindow();
    }
}
