/*
 * Custom-drawn two-sided progress line with a small circle at the centre. onDraw moves the origin
 * to the view's centre, draws a background line out to both sides starting 5dp from the centre,
 * then overlays progress segments scaled by leftRatio and rightRatio. The centre circle uses the
 * progress paint when either ratio is positive and the background paint otherwise.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.score.R;

public class TennisScoreProgress extends View {


    public TennisScoreProgress(Context context) {
        this(context, null);
    }

    public TennisScoreProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TennisScoreProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Half-length of each side in pixels; recomputed from the width on every draw.
     */
    private int lineRadius = 110;
    private Paint progressPaint, backgroundPaint;
    private RectF arcRect;

    /**
     * Fractions of lineRadius; at their default of 0 only the background lines and a
     * background-coloured circle are drawn.
     */
    private float leftRatio, rightRatio;

    private float dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return dp * density + 0.5f;
    }

    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(getResources().getColor(R.color.color_ff6b00));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(dpToPx(3));

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(getResources().getColor(R.color.color_e9eaeb));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(dpToPx(3));

        // A 10dp square centred on the origin, so the full circle drawn into it sits in the gap
        // between the two lines.
        arcRect = new RectF(-dpToPx(5), -dpToPx(5), dpToPx(5), dpToPx(5));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // Example: width 200 at density 2 gives 100 - 12.5 = 87.5, cast to 87 pixels per side.
        lineRadius = ((int) (getWidth() / 2 - dpToPx(6)));

        // Lines start 5dp from the centre, matching the circle's radius so they meet its edge.
        canvas.drawLine(-dpToPx(5), 0, -lineRadius, 0, backgroundPaint);
        canvas.drawLine(dpToPx(5), 0, lineRadius, 0, backgroundPaint);

        if (leftRatio > 0 || rightRatio > 0) {

            if (leftRatio > 0) {
                // The segment end scales with the ratio: lineRadius 87 and leftRatio 0.5 end it at
                // x = -43.5.
                canvas.drawLine(-dpToPx(5), 0, -lineRadius * leftRatio, 0, progressPaint);
            }
            if (rightRatio > 0) {
                canvas.drawLine(dpToPx(5), 0, lineRadius * rightRatio, 0, progressPaint);
            }

            // drawArc with a 360-degree sweep and useCenter false strokes a full circle outline.
            canvas.drawArc(arcRect, 0, 360, false, progressPaint);
        } else {
            canvas.drawArc(arcRect, 0, 360, false, backgroundPaint);
        }
    }

}
