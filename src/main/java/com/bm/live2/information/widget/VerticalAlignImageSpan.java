/*
 * An image span that draws its drawable centred on the vertical middle of the text line's glyphs
 * rather than on the baseline.
 */
package com.bm.live2.information.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalAlignImageSpan extends ImageSpan {
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Example: y=100, ascent=-30, descent=10 gives a text centre of 90; bounds 0 to 40 give a
        // drawable centre of 20, so transY=70 and the drawable spans 70 to 110.
        int transY = (int) ((y + fm.descent + y + fm.ascent) / 2
                - (drawable.getBounds().bottom + drawable.getBounds().top) / 2);
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    protected VerticalAlignImageSpan() {
        super((Bitmap) null);
    }
}
