/*
 * Runnable that loads a model as a full-size Bitmap through Glide, blocking its own thread, then
 * posts the bitmap or a fixed failure message to the listener on the main thread. It must run off
 * the main thread.
 */
package com.bm.live2.common.glide.strategy;

import android.content.Context;
import android.graphics.Bitmap;

import com.bm.live2.common.glide.progress.OnImageListener;
import com.bm.live2.common.glide.utils.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

// 加载原图Bitmap，并在主线程回调结果
class LoadBitmapTask implements Runnable {

    /**
     * The caller sets these before run(); listener is called without a null check.
     */
    Context context; Object model; OnImageListener listener;

    @Override public void run() {
        try {
            // RESOURCE caching stores the decoded result on disk rather than the source data.
            final Bitmap bitmap = Glide.with(context).asBitmap().load(model)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get(); // 原始尺寸
            ImageUtils.runOnMainThread(new Runnable() {
                @Override public void run() {
                    listener.onBitmapReady(bitmap);
                }
            });
        } catch (Exception e) {
            ImageUtils.runOnMainThread(new Runnable() {
                @Override public void run() {
                    listener.onPathReady("图片加载失败");
                }
            });
        }
    }

}
