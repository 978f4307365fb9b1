// Stand-in for the SVGA animation player (com.scorenet.sncomponent.svgalib, the maker's copy of an
// SVGA renderer): the playback callback.
package com.scorenet.sncomponent.svgalib;

/**
 * Playback events of an {@link SVGAImageView}: a step (frame, fraction played), paused, finished.
 */
public interface SVGACallback {

    void onStep(int frame, double percentage);

    void onPause();

    void onFinished();
}
