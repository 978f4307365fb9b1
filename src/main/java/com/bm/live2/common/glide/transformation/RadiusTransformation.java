/*
 * Redraws a bitmap at its own size with all corners rounded by a fixed radius. It fills a rounded
 * rectangle with a BitmapShader of the source on a pooled ARGB_8888 bitmap. The disk cache key and
 * hashCode combine the cacheKey field with radius, while equals compares radius alone.
 */
package com.bm.live2.common.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/**
 * @description 对图片设置圆角处理
 */
public class RadiusTransformation extends BitmapTransformation {

    private int radius; // 圆角半径
    private String cacheKey; // 计算圆角图片的缓存key

    /**
     * radius is passed straight to drawRoundRect as both the x and y corner radius, in pixels of
     * the source bitmap.
     */
    public RadiusTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((cacheKey + radius).getBytes(Key.CHARSET));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        //从缓存池里面获取一个Bitmap对象
        Bitmap drawableBitmap = pool.get(width,
                height,
                Bitmap.Config.ARGB_8888);

        //设置透明背景
        drawableBitmap.setHasAlpha(true);

        //使用内容的Bitmap初始化画布
        Canvas canvas = new Canvas(drawableBitmap);

        // With anti-aliasing the curved edges blend into the area outside the rounded rectangle,
        // which is never painted.
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        //初始化BitmapShader， 传入src，以src的1:1的大小来构造图像
        Shader shader = new BitmapShader(toTransform,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        //设置shader
        paint.setShader(shader);

        //已Canvas的宽高构造矩形，用于显示的Bitmap
        RectF rect = new RectF(0.0f, 0.0f,
                width, height);
        //把原图画成圆角显示
        canvas.drawRoundRect(rect, radius, radius, paint);

        // The result matches the source's dimensions; outWidth and outHeight are not consulted.
        return drawableBitmap;
    }


    @Override
    public boolean equals(Object o) {
        // Two instances with the same radius are equal whatever their cacheKey holds.
        return o instanceof RadiusTransformation && ((RadiusTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(String.valueOf(cacheKey).hashCode(), Util.hashCode(radius));

    }
}
