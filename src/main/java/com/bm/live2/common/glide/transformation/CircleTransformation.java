/*
 * Crops the centre square of a bitmap and paints it as a circle through a BitmapShader. When the
 * object is built with a stroke width and color, it also draws a ring over the circle's edge. The
 * no-argument constructor leaves strokePaint null. That null check decides whether the ring is
 * drawn and whether stroke settings enter the disk cache key.
 */
package com.bm.live2.common.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description 对图片进行圆形裁剪，可选描边
 */
public class CircleTransformation extends BitmapTransformation {

    private final String className = getClass().getName();

    private int strokeWidth;
    private Paint strokePaint;

    public CircleTransformation(int strokeWidth, int strokeColor) {
        this.strokeWidth = strokeWidth;
        strokePaint = new Paint();
        strokePaint.setDither(true);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(this.strokeWidth);
    }
    public CircleTransformation() {
    }

    @Override
    public void updateDiskCacheKey(@NotNull MessageDigest messageDigest) {
        messageDigest.update(className.getBytes(Key.CHARSET));
        if (strokePaint != null) {
            // Appended only for stroked instances, as "stroke4_" plus the color int for width 4,
            // so stroked and plain circles get different keys.
            messageDigest.update(("stroke" + strokeWidth + "_" + strokePaint.getColor()).getBytes(Key.CHARSET));
        }
    }

    @Nullable
    @Override
    protected Bitmap transform(@NotNull BitmapPool pool, @NotNull Bitmap source, int outWidth, int outHeight) {
        return createCircleBitmap(pool, source);
    }
    /**
     * 经过中心为圆心的 圆形裁剪图片
     */
    private Bitmap createCircleBitmap(BitmapPool pool, Bitmap toTransform) {
        // The side is the shorter edge, and x and y centre the square: a 200x100 source gives side
        // 100 at x=50, y=0.
        int squareSize = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - squareSize) / 2;
        int y = (toTransform.getHeight() - squareSize) / 2;

        Bitmap oriBitmap = Bitmap.createBitmap(toTransform, x, y, squareSize, squareSize);

        Bitmap result = pool.get(squareSize, squareSize, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888);
        }
        if (result != null) {
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // 设置共享着色器，使这个着色器绘制的所有都会被加上这种着色效果
            paint.setShader(new BitmapShader(oriBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The shader places oriBitmap at the canvas origin 1:1, and the result has the same
            // square size, so the circle shows the cropped pixels unscaled.
            paint.setAntiAlias(true);

            // 然后，画圆圈，围绕画布的中间，圆圈差一半的行程的宽度。否则，旧的边距将留给我们
            float strokeRadius = squareSize / 2f;
            // strokeWidth / 2 is integer division, and the ring is centred on strokeInner: side
            // 100 with stroke width 5 gives radius 50 and inner radius 48.
            float strokeInner = strokeRadius - (strokeWidth / 2);

            // 以指定的半径绘制一个圆
            canvas.drawCircle(squareSize / 2f, squareSize / 2f, strokeRadius, paint);

            // 绘制描边
            if (strokePaint != null) {
                canvas.drawCircle(squareSize / 2f, squareSize / 2f, strokeInner, strokePaint);
            }
        }
        return result;
    }
    @Override
    public boolean equals(Object o) {
        // True only for the very same instance, so two objects with identical stroke settings
        // still compare unequal, while hashCode is the same for every instance.
        return o instanceof CircleTransformation && this == o;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(className.hashCode());
    }

}
