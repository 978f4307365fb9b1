/*
 * Callback for an image save, with start, success (path and file name) and failure notices; the
 * path may be null.
 */
package com.bm.live2.common.glide.progress;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 图片保存回调接口
 */
public interface OnImageSaveListener {
    void onSaveSuccess(@Nullable String path, @NotNull String filename);

    void onSaveStart();

    void onSaveFailure(@Nullable String path);
}
