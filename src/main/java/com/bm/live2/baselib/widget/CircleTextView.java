/*
 * A TextView that paints a filled circle centred in the view behind its text. The colour comes
 * from a string parsed on every draw, and the radius is either a set value or half the width.
 */
package com.bm.live2.baselib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class CircleTextView extends TextView {

    private Paint paint;
    /**
     * In pixels; replaced by half the width on each draw while useWidthAsRadius is true.
     */
    private float radius = 100;
    private float centerX ;
    private float centerY ;
    private String circleBackgroundColor = "#000000";
    private boolean useWidthAsRadius = false;

    public CircleTextView(Context context) {
        super(context);
        initPaint();
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An unparsable colour string makes Color.parseColor throw, and the paint falls back to
        // black.
        try {
            paint.setColor(Color.parseColor(circleBackgroundColor));
        } catch (Exception e) {
            paint.setColor(Color.parseColor("#000000"));
        }
        centerX =  getWidth() / 2;
        centerY = getHeight() / 2;
        if (useWidthAsRadius) {
            radius = centerX;
        }
        canvas.drawCircle(centerX,centerY,radius,paint);
        // Called after the circle so the text draws on top of it.
        super.onDraw(canvas);
    }

    /**
     * Read in onDraw, so the new value shows on the next draw.
     */
    public void setCircleBackGroundColor(String circleBackGroundColor){
        this.circleBackgroundColor = circleBackGroundColor;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setWidthRadius(boolean useWidthRadius) {
        this.useWidthAsRadius = useWidthRadius;
    }
}
