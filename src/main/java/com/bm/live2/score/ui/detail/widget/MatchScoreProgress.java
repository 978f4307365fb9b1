/*
 * Custom-drawn horizontal comparison bar: a baseline runs out from the centre to both sides, and a
 * coloured segment on each side is drawn with length proportional to leftRatio and rightRatio. All
 * drawing happens in onDraw after moving the origin to the view's centre, so negative x is the
 * left half. highlightSide picks which colour pair goes on which side, and the side with the
 * larger ratio keeps full alpha while the other is drawn translucent.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 比分左右对比进度条View
 */
public class MatchScoreProgress extends View {


    public MatchScoreProgress(Context context) {
        this(context, null);
    }

    public MatchScoreProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchScoreProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Half-length of each side in pixels; onDraw recomputes it from the width on every draw,
     * replacing this initial value.
     */
    private int radius = 110;
    private Paint leftPaint, rightPaint, baselinePaint;

    /**
     * Fractions of radius; both start at 0.5, so each segment initially spans half of its side.
     */
    private float leftRatio = 0.5f, rightRatio = 0.5f;
    /**
     * A value of 2 selects one colour arrangement; any other value swaps the two colours between
     * sides.
     */
    private int highlightSide = 1;

    /**
     * The added 0.5 rounds to nearest when a caller casts the result to int; dpToPx(4) at density
     * 2 gives 8.5.
     */
    private float dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return dp * density + 0.5f;
    }

    /**
     * All three paints share a round-capped 4dp stroke and differ only in colour; onDraw
     * overwrites the left and right colours on each frame.
     */
    private void initPaints() {
        leftPaint = new Paint();
        leftPaint.setAntiAlias(true);
        leftPaint.setColor(0xff647aef);
        leftPaint.setStyle(Paint.Style.STROKE);
        leftPaint.setStrokeCap(Paint.Cap.ROUND);
        leftPaint.setStrokeWidth(dpToPx(4));

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        rightPaint.setColor(0xffff4343);
        rightPaint.setStyle(Paint.Style.STROKE);
        rightPaint.setStrokeCap(Paint.Cap.ROUND);
        rightPaint.setStrokeWidth(dpToPx(4));

        baselinePaint = new Paint();
        baselinePaint.setAntiAlias(true);
        baselinePaint.setColor(0xffe9eaeb);
        baselinePaint.setStyle(Paint.Style.STROKE);
        baselinePaint.setStrokeCap(Paint.Cap.ROUND);
        baselinePaint.setStrokeWidth(dpToPx(4));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // Example: width 300 at density 2 gives 150 - 16.5 = 133.5, cast to 133, leaving an 8dp
        // margin at each end for the round caps.
        radius = ((int) (getWidth() / 2 - dpToPx(8)));

        canvas.drawLine(0, 0, -radius, 0, baselinePaint);
        canvas.drawLine(0, 0, radius, 0, baselinePaint);

        // Colours are reassigned on every draw because the paints persist between frames; the 0x4d
        // alpha dims the smaller side, and equal ratios keep both sides fully opaque.
        if (highlightSide == 2) {
            if (leftRatio == rightRatio) {
                leftPaint.setColor(0xff647aef);
                rightPaint.setColor(0xffff4343);
            } else if (leftRatio > rightRatio) {
                leftPaint.setColor(0xff647aef);
                rightPaint.setColor(0x4dff4343);
            } else {
                leftPaint.setColor(0x4d647aef);
                rightPaint.setColor(0xffff4343);
            }
        } else {
            if (leftRatio == rightRatio) {
                leftPaint.setColor(0xffff4343);
                rightPaint.setColor(0xff647aef);
            } else if (leftRatio > rightRatio) {
                leftPaint.setColor(0xffff4343);
                rightPaint.setColor(0x4d647aef);
            } else {
                leftPaint.setColor(0x4dff4343);
                rightPaint.setColor(0xff647aef);
            }
        }

        // Segments start 2dp off centre so the two sides leave a gap; with radius 133 and
        // leftRatio 0.5 the left segment ends at x = -66.5. A ratio of 0 or below skips that side.
        if (leftRatio > 0) {
            canvas.drawLine(-dpToPx(2), 0, -radius * leftRatio, 0, leftPaint);
        }
        if (rightRatio > 0) {
            canvas.drawLine(dpToPx(2), 0, radius * rightRatio, 0, rightPaint);
        }
    }
}
