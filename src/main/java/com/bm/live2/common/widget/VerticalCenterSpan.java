/*
 * A text span that redraws its characters with its own size and color and centers them vertically
 * within the line. getSize and draw both build the same derived paint, so the width reserved for
 * the span matches the width drawn.
 */
package com.bm.live2.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class VerticalCenterSpan extends ReplacementSpan {

    private int textColor;

    private float textSize;

    public VerticalCenterSpan(float textSize, int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }

    /**
     * Copies the layout's paint so that changing size and color here leaves the shared paint
     * untouched.
     */
    private TextPaint createTextPaint(Paint paint) {
        TextPaint mPaint = new TextPaint(paint);
        mPaint.setTextSize(textSize);
        mPaint.setColor(textColor);
        return mPaint;
    }

    /**
     * 绘制图案
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence currentText = text.subSequence(start, end);
        TextPaint textPaint = createTextPaint(paint);

        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Shifts the baseline by the gap between the glyph center and the line center, using
        // integer division; with y 40, ascent -20, descent 5, top 10 and bottom 50, the glyph
        // center is 32 and the line center 30, so transY is 38.
        int transY = y - ((y + fm.descent + y + fm.ascent) / 2 - (bottom + top) / 2);

        canvas.drawText(currentText.toString(), x, transY, textPaint);
    }

    /**
     * 设置间距 1.根据要显示的文字长度，进行设置
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence currentText = text.subSequence(start, end);
        TextPaint textPaint = createTextPaint(paint);

        // The width is truncated to an int, and fm is left unchanged.
        return (int) textPaint.measureText(currentText.toString());
    }
}
