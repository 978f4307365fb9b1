/*
 * Checks a VerticalCenterSpan made with text size 40f and red against a line paint of size 20. Its
 * width and its drawn pixels must follow the span's size and colour, not the line's.
 */
package com.bm.live2.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The span's text range, measured and drawn at the span's own size and colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerticalCenterSpanTest {

    @Test
    public void textIsMeasuredAndDrawnAtTheSpansSizeAndColour() {
        VerticalCenterSpan span = new VerticalCenterSpan(40f, Color.RED);
        Paint linePaint = new Paint();
        linePaint.setTextSize(20f);
        Paint spanPaint = new Paint(linePaint);
        spanPaint.setTextSize(40f);

        int width = span.getSize(linePaint, "WW", 0, 2, null);
        // The expected width comes from a copy of the line paint set to 40, so a width measured at
        // 20 would differ.
        assertEquals((int) spanPaint.measureText("WW"), width);
        assertTrue(width > 0);

        Bitmap bitmap = Bitmap.createBitmap(width + 10, 60, Bitmap.Config.ARGB_8888);
        // The glyphs are drawn at x 0 with baseline 40 between top 0 and bottom 60. Native
        // graphics mode really rasterises them, so the pixels can be scanned for exact red.
        span.draw(new Canvas(bitmap), "WW", 0, 2, 0, 0, 40, 60, linePaint);
        boolean red = false;
        for (int x = 0; x < bitmap.getWidth() && !red; x++) {
            for (int y = 0; y < bitmap.getHeight() && !red; y++) {
                red = bitmap.getPixel(x, y) == Color.RED;
            }
        }
        assertTrue("the text is painted in the span's colour", red);
    }
}
