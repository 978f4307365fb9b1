/*
 * Callback for image loads, receiving a file path or a bitmap, either possibly null.
 */
package com.bm.live2.common.glide.progress;

import android.graphics.Bitmap;

import org.jetbrains.annotations.Nullable;

/**
 * 图片加载回调接口
 */
public interface OnImageListener {
    void onPathReady(@Nullable String path);

    void onBitmapReady(@Nullable Bitmap resource);
}
