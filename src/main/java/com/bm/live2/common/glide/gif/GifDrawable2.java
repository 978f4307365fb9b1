/*
 * GifDrawable subclass built from in-memory bytes, giving Glide its own decode target type.
 */
package com.bm.live2.common.glide.gif;

import androidx.annotation.NonNull;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class GifDrawable2 extends GifDrawable {
    public GifDrawable2(@NonNull byte[] bytes) throws IOException {
        super(bytes);
    }
}
