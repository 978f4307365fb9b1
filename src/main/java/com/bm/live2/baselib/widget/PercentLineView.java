/*
 * A horizontal bar drawn in two layers: a background track in bgColor and a foreground whose
 * extent scales with percent in startColor. The style attribute picks round (1) or square (2)
 * shapes, and each draw sets both paints' colours from the fields first. The setters store a value
 * and call invalidate, so the next onDraw uses it.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;

public class PercentLineView extends View {
    private Paint bgPaint = new Paint();
    private Paint fgPaint = new Paint();

    /**
     * Any other value from the attribute makes onDraw draw nothing beyond the superclass.
     */
    private int style = 1;
    private final static int STYLE_ROUND = 1, STYLE_SQUARE = 2;

    /**
     * Used as a fraction of width minus height, so 0 to 1 spans the track: 0.5 on a 300 by 20 bar
     * gives 140 pixels.
     */
    private float percent = 0.00f;
    private int bgColor = Color.parseColor("#f2f4f9"), startColor = Color.parseColor("#ff5d5d");

    public PercentLineView(Context context) {
        // This constructor reads no attributes and skips initPaints, so the style stays round and
        // fgPaint keeps its default settings.
        super(context, null);
    }

    public PercentLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                R.styleable.PercentLineView);
        if (styledAttributes != null) {
            style = styledAttributes.getInt(R.styleable.PercentLineView_style,
                    STYLE_ROUND);

            styledAttributes.recycle();
        }

        initPaints();

    }

    private void drawRoundBackground(Canvas canvas) {
        // Left cap plus body: on a 300 by 20 view the circle covers x 0 to 20 and the rectangle x
        // 10 to 280; halves use integer division.
        canvas.drawCircle(getHeight() / 2, getHeight() / 2, getHeight() / 2, bgPaint);
        canvas.drawRect(new RectF(getHeight() / 2, 0, getWidth() -
                        getHeight(), getHeight()),
                bgPaint);
    }

    private void drawSquareBackground(Canvas canvas) {
        // Body then right cap: on a 300 by 20 view the rectangle covers x 0 to 280 and the circle
        // x 270 to 290.
        canvas.drawRect(new RectF(0, 0, getWidth() -
                        getHeight(), getHeight()),
                bgPaint);
        canvas.drawCircle(getWidth() - getHeight(), getHeight() / 2, getHeight() / 2, bgPaint);
    }

    private void drawRoundProgress(Canvas canvas) {
        // The fill always ends at width minus height and grows leftward: at 300 by 20 with percent
        // 0.25, x0 is 210, the rectangle covers 220 to 280 and a left half-circle fills 210 to
        // 230.
        float x0 = (getWidth() - getHeight()) * (1 - percent);
        canvas.drawRect(new RectF(x0 + getHeight() / 2, 0, x0 + (getWidth() -
                        getHeight()) * percent, getHeight()),
                fgPaint);
        canvas.drawArc(new RectF(x0, 0, x0 + getHeight(), getHeight()), 90, 180, true, fgPaint);
    }

    private void drawSquareProgress(Canvas canvas) {
        // The fill grows rightward from 0: at 300 by 20 with percent 0.25 the rectangle ends at 70
        // and a right half-circle cap spans 60 to 80.
        canvas.drawRect(new RectF(0, 0, (getWidth() -
                        getHeight()) * percent, getHeight()),
                fgPaint);
        canvas.drawArc(new RectF((getWidth() -
                getHeight()) * percent - getHeight() / 2, 0, (getWidth() -
                getHeight()) * percent + getHeight() / 2, getHeight()), -90, 180, true, fgPaint);
    }

    private void initPaints() {
        fgPaint.setAntiAlias(true);
        fgPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bgPaint.setColor(bgColor);
        if (style == STYLE_ROUND) {
            drawRoundBackground(canvas);
        } else if (style == STYLE_SQUARE) {
            drawSquareBackground(canvas);
        }
        fgPaint.setColor(startColor);

        if (style == STYLE_ROUND) {
            drawRoundProgress(canvas);
        } else if (style == STYLE_SQUARE) {
            drawSquareProgress(canvas);
        }
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }
}
