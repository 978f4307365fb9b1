/*
 * Draws a faint full ring with a white arc over it, starting at the top, whose sweep follows
 * progress. setProgress stores the value and requests a redraw, and onDraw fits the ring as a
 * centred square inside the padding.
 */
package com.bm.live2.common.glide.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the download progress of an image (0 to 100).
 */
public class CircleProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 3dp in pixels, for example 6px at density 2. Both paints share it, so the
        // arc exactly covers the track.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.argb(0x55, 0xff, 0xff, 0xff));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public int getProgress() {
        return progress;
    }

    /** Clamped to 0..100. */
    public void setProgress(int progress) {
        // The value is clamped first, so 150 becomes 100 and -5 becomes 0. An unchanged value
        // skips invalidate, so repeated reports of the same percent cause no redraw.
        int clamped = Math.max(0, Math.min(100, progress));
        if (clamped != this.progress) {
            this.progress = clamped;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = progressPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Once the stroke is taken off there is no room for a ring, so nothing is drawn.
        if (size <= stroke) {
            return;
        }
        // Centres the square along the longer side and insets it by half the stroke so the line is
        // not clipped. For example, a 100x60 view without padding and a 6px stroke gives size 60
        // and left 20 + 3 = 23.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + stroke / 2f;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // The arc starts at -90 degrees, the 12 o'clock position, and sweeps clockwise; progress
        // 25 gives a 90-degree sweep.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, progressPaint);
    }
}
