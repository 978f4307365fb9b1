package com.bm.live2.common.widget.refresh;

import android.view.View;

/** The header (or footer) of a pull gesture, told how the pull goes. */
public interface RefreshHeader {

    /** A pull began; total is the distance that completes it. */
    void onStart(int total, View view);

    /** The pull moved: its distance and its share of the total. */
    void onPull(float pullDistance, float pullDistancePercent, View view);

    /** The finger lifted. */
    void onRelease(View view);

    /** The pull is over. */
    void onFinish(View view);
}
