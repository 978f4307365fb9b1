/*
 * Glide resource that keeps the first decoded GIF together with its raw bytes. Each get builds a
 * fresh GifDrawable2 from those bytes with the first drawable's loop count, and falls back to the
 * first drawable if that fails; size and recycle act on the first drawable only.
 */
package com.bm.live2.common.glide.gif;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import pl.droidsonroids.gif.transforms.Transform;

/**
 * 每次 get 时用原始字节重新创建 GifDrawable2
 */
public class GifDrawableResource implements Resource<GifDrawable2> {
    private GifDrawable2 drawable;
    private byte[] bytes;
    private Transform transform;//Gif变换器

    public GifDrawableResource(GifDrawable2 drawable, byte[] bytes) {
        this.drawable = drawable;
        this.bytes = bytes;
    }

    @NonNull
    @Override
    public Class<GifDrawable2> getResourceClass() {
        return GifDrawable2.class;
    }

    @NonNull
    @Override
    public GifDrawable2 get() {
        GifDrawable2 gifDrawable = null;
        try {
            gifDrawable = new GifDrawable2(bytes);
            gifDrawable.setLoopCount(drawable.getLoopCount());//沿用原 drawable 的状态
            if(transform!=null){
                gifDrawable.setTransform(transform);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Falling back keeps get non-null, as its @NonNull contract requires.
            return drawable;
        }

        return gifDrawable;
    }

    @Override
    public int getSize() {
        return (int) drawable.getAllocationByteCount();
    }

    @Override
    public void recycle() {
        drawable.stop();
        drawable.recycle();
    }
}
