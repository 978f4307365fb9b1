// Stand-in for the SVGA animation player (com.scorenet.sncomponent.svgalib, the maker's copy of an
// SVGA renderer): the playback callback.
package com.scorenet.sncomponent.svgalib;

/**
 * Playback events of an {@link SVGAImageView}: {@code a} a step (frame, fraction played),
 * {@code b} paused, {@code c} finished.
 */
public interface SVGACallback {

    void a(int frame, double percentage);

    void b();

    void c();
}
