/*
 * A package-private time interpolator that returns its input unchanged, so animation timing is
 * linear.
 */
package com.bm.live2.micro_video.widget;

import android.animation.TimeInterpolator;

class IdentityInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
