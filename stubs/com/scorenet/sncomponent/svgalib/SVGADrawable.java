// Stand-in for the SVGA animation player (com.scorenet.sncomponent.svgalib, the maker's copy of an
// SVGA renderer). Renders nothing: the drawable is transparent.
package com.scorenet.sncomponent.svgalib;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Drawable of an animation. The stand-in draws nothing (transparent).
 */
public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity videoItem;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    @Override
    public void draw(Canvas canvas) {
        // no renderer here
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
