/*
 * Abstraction over an image-loading backend, implemented here by GlideImageStrategy. It provides
 * an options builder with defaults, loads a model into a view with callbacks, and saves a model's
 * image to a directory.
 */
package com.bm.live2.common.glide.strategy;

import android.content.Context;
import android.view.View;

import com.bm.live2.common.glide.progress.OnImageListener;
import com.bm.live2.common.glide.progress.OnImageSaveListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageStrategy {

    @NotNull ImageOptions.Builder createOptionsBuilder();

    void loadImage(@Nullable Object any, @Nullable View view, @Nullable OnImageListener listener, @NotNull ImageOptions options);

    void saveImage(@Nullable Context context, @Nullable Object any, @Nullable String dirPath, @Nullable OnImageSaveListener listener);

}
