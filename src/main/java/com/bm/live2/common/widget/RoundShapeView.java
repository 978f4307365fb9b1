/*
 * A view that fills a circle with one color, taken from the color attribute or else a semi-opaque
 * white default, centred in its bounds with a radius of half its width.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;

/**
 * 圆形视图
 */
public class RoundShapeView extends View {

    /**
     * ARGB default, used when the layout supplies no color attribute.
     */
    private int color = 0xDDFFFFFF;
    private Paint paint = new Paint();

    public RoundShapeView(Context context) {
        this(context, null);
    }

    public RoundShapeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundShapeView);
        color = typedArray.getColor(R.styleable.RoundShapeView_color, color);
        typedArray.recycle();

        paint.setColor(color);
        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        // Integer division: a 101 px wide view gets centre x 50 and radius 50, and the radius
        // depends on width alone.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
    }

    /**
     * Changes only the paint; it does not invalidate, so the new color appears at the next redraw.
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }
}
