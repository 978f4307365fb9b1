/*
 * Shrinks a bitmap by sampleSize through a scaled canvas, then passes the smaller copy and the
 * stored radius to BlurUtils.blurBitmap as a Glide bitmap transformation. The constructor caps
 * both numbers at maxRadius, and the capped pair feeds the disk cache key, equals and hashCode.
 */
package com.bm.live2.common.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bm.live2.common.glide.utils.BlurUtils;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    private final String className = getClass().getName() ;
    private Context context ;
    private static int maxRadius = 25 ;
    private int radius ;
    private int sampleSize ;
    /**
     * @param context 上下文
     * @param radius 图片模糊半径，为了保证图片效果中更加有层次感保证sampleSize < = radius
     * @param sampleSize 缩放比例，为了减少图片内存占用，缩放因子
     *                      比如 width = 300 ，height = 600 , sampleSize = 2 => 缩放后的图片：width = 300 / 2 ， height = 600 / 2;
     */
    public BlurTransformation(Context context, int radius, int sampleSize) {
        this.context = context ;
        // Values above 25 are clamped, so radius 40 becomes 25; smaller values pass through
        // unchanged.
        this.radius = radius > maxRadius ? maxRadius : radius ;
        this.sampleSize = sampleSize > maxRadius ? maxRadius : sampleSize ;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius is multiplied by 10 before concatenation, so radius 10 with sampleSize 2 appends
        // "1002" to the class name.
        messageDigest.update((className + (radius * 10) + sampleSize).getBytes(Key.CHARSET));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap
            toTransform, int outWidth, int outHeight) {
        // Integer division, floored at one pixel: a 101x51 source with sampleSize 4 gives 25x12,
        // and a 3-pixel side gives 1.
        int scaleWidth = Math.max(1, toTransform.getWidth() / sampleSize) ;
        int scaleHeight = Math.max(1, toTransform.getHeight() / sampleSize) ;
        Bitmap bitmap = pool.get(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling by 1/sampleSize lets the full-size source, drawn at 0,0, fill the reduced
        // bitmap, and the filter flag smooths the downsampling. outWidth and outHeight are not
        // read, so the result keeps the reduced size.
        canvas.scale(1 / (float) sampleSize, 1 / (float) sampleSize);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return BlurUtils.blurBitmap(context, bitmap, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius && ((BlurTransformation) o).sampleSize == sampleSize;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(className.hashCode(), Util.hashCode(radius, Util.hashCode(sampleSize)));

    }
}
