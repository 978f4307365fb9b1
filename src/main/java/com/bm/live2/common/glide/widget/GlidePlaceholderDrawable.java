/*
 * A Drawable that paints its bitmap at native pixel size, centred in its bounds, whatever scale
 * and translation the canvas holds. minWidth and minHeight are the size used for centring and are
 * also reported as the minimum size.
 */
package com.bm.live2.common.glide.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class GlidePlaceholderDrawable
        extends Drawable {

    private Bitmap bitmap;
    private Paint paint;
    private int minWidth;
    private int minHeight;
    private float[] matrixValues = new float[9];

    public GlidePlaceholderDrawable() {
        super();
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha( int alpha) {
    }

    @Override
    public void setColorFilter( ColorFilter colorFilter) {
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        Matrix mat = canvas.getMatrix();
        mat.getValues(matrixValues);
        // Combined with the canvas matrix, scale 1/sx and translation (c - tx)/sx map x to x + c,
        // where c = (boundsWidth - minWidth) / 2. For example, with bounds 300 and minWidth 100,
        // the bitmap lands 100 device pixels in, unscaled.
        matrixValues[2] = ((getBounds().width() - minWidth) / 2.0f - matrixValues[2]) / matrixValues[0];
        matrixValues[5] = ((getBounds().height() - minHeight) / 2.0f - matrixValues[5]) / matrixValues[4];
        matrixValues[0] = 1 / matrixValues[0];
        matrixValues[4] = 1 / matrixValues[4];
        mat.setValues(matrixValues);
        canvas.drawBitmap(bitmap, mat, paint);
    }

    @Override
    public int getMinimumHeight() {
        return minHeight;
    }

    @Override
    public int getMinimumWidth() {
        return minWidth;
    }
}
