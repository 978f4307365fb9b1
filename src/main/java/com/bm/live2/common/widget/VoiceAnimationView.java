/*
 * Draws a row of equal-width filled bars whose heights follow a percent value. The constructor
 * reads color, count and gap once; onSizeChanged derives the usable height, the reserved height
 * and the bar width; onDraw combines these with percent. setPercent stores the value and
 * invalidates, so each update redraws with the new level.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;

public class VoiceAnimationView extends View {

    //单个矩形的宽度
    private float rectWidth;
    //矩形与矩形之间的间距
    private float rectanglePadding;
    //高度总值
    private float availableHeight;
    //预留高度
    private float reservedHeight;
    //矩形个数
    private int rectangleNum;
    //矩形颜色
    private int rectangleColor;
    //声波幅度百分比
    private float percent;

    private Paint paint;

    public VoiceAnimationView(Context context) {
        this(context, null);
    }

    public VoiceAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes, the fields keep their Java defaults, so rectangleNum is 0 and the
        // loop in onDraw draws nothing.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoiceAnimationView);
            try {
                rectangleColor = typedArray.getColor(R.styleable.VoiceAnimationView_rectangleColor, 0xffffffff);
                rectangleNum = typedArray.getInteger(R.styleable.VoiceAnimationView_rectangleNum, 3);
                rectanglePadding = typedArray.getDimension(R.styleable.VoiceAnimationView_rectanglePadding, 5);
            } finally {
                typedArray.recycle();
            }
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(rectangleColor);
        paint.setStyle(Paint.Style.FILL);
    }

    public float getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < rectangleNum; i++) {
            float top;
            //奇数矩形随百分比增大而变高，偶数矩形随百分比增大而变矮
            if ((i & 1) != 0) {
                // With h 90 and no padding, the span above the reserved part is 60; at percent 0.5
                // an odd bar's top is 30, while for three bars even bar 0 gets 55 * 0.5 + 5 * 2 =
                // 37.5.
                top = (availableHeight - reservedHeight) * (1 - percent);
            } else {
                top = (availableHeight - reservedHeight - 5) * percent + 5 * (rectangleNum - i - 1);
            }
            // Clamping keeps every bar at least reservedHeight tall, since bars always end at
            // availableHeight.
            if (top > availableHeight - reservedHeight) {
                top = availableHeight - reservedHeight;
            }

            // Each bar starts one bar width plus one gap after the previous one.
            float left = getPaddingLeft() + (rectWidth + rectanglePadding) * i;
            float top1 = top + getPaddingTop();
            float right = getPaddingLeft() + rectWidth + (rectWidth + rectanglePadding) * i;
            float bottom = availableHeight + getPaddingTop();
            canvas.drawRect(left, top1, right, bottom, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        availableHeight = h - getPaddingBottom() - getPaddingTop();
        //暂定1/3的预留高度
        reservedHeight = h / 3f;

        float availableWidth = w - getPaddingLeft() - getPaddingRight();
        //计算单个矩形宽度， 总宽度-面板之间的间距和)/面板数
        rectWidth = (availableWidth - rectanglePadding * (rectangleNum - 1)) / (float) (rectangleNum);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }
}
