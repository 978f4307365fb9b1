/*
 * Draws a horizontal progress bar as two rounded rectangles: a full-size background and a
 * foreground whose width is a percentage of the view width. onSizeChanged stores the size and
 * builds the background rect, and setRatePress posts updateProgress, which sizes the foreground
 * rect and redraws.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.utils.DpUtil;

/**
 * 进度条控件
 */
public class RateProgress extends View {
    private int viewWidth;
    private int viewHeight;
    private Paint paint;
    private int backgroundColor = 0xFFF6F7F9;
    private int progressColor = 0xFF38C338;
    private int progressWidth;
    /**
     * Replaced by half the height at the first size change.
     */
    private float cornerRadius = DpUtil.dp2pxFloat(5f);
    private RectF backgroundRect;
    private RectF progressRect;

    public RateProgress(Context context) {
        super(context);
        initPaint();
    }

    public RateProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }

    public RateProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();


    }

    private void drawBackground(Canvas canvas) {
        if (null != backgroundRect) {
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint);
        }
    }


    private void drawProgress(Canvas canvas) {
        if (null != progressRect) {
            paint.setColor(progressColor);
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);// 抗锯齿
    }

    /**
     * 设置背景颜色,前景颜色
     */
    public void setColors(int backgroundColor, int progressColor) {
        // No redraw is requested here, so new colors show at the next draw.
        this.backgroundColor = backgroundColor;
        this.progressColor = progressColor;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);//绘制背景
        drawProgress(canvas);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
        backgroundRect = new RectF(0, 0, viewWidth, this.viewHeight);
        // Half the height, by integer division, gives fully rounded ends: a height of 11 gives 5.
        cornerRadius = viewHeight / 2;
    }

    public void setRatePress(float ratePress) {
        // Posting defers the update to the view's message queue, letting a pending layout set
        // viewWidth first; if it is still 0 the foreground comes out 0 wide.
        post(() -> updateProgress(ratePress));
    }

    private void updateProgress(float ratePress) {
        // ratePress is a percentage: 40 on a 250 px view gives 100 px.
        this.progressWidth = (int) (viewWidth * ratePress / 100);
        if (null == progressRect) {
            this.progressRect = new RectF(0, 0, this.progressWidth, viewHeight);
        } else {
            // Later updates only move the right edge, keeping the rect created on the first
            // update.
            progressRect.right = this.progressWidth;
        }
        this.invalidate();
    }
}
