// Stand-in for the SVGA animation player (com.scorenet.sncomponent.svgalib, the maker's copy of an
// SVGA renderer): the callback with empty defaults.
package com.scorenet.sncomponent.svgalib;

/**
 * {@link SVGACallback} that ignores every event; callers override the ones they need.
 */
public class SVGACallbackImpl implements SVGACallback {

    @Override
    public void onStep(int frame, double percentage) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
    }
}
