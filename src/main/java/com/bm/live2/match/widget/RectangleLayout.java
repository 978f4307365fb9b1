/*
 * Clips a LinearLayout's own drawing to a polygon whose top and right corners are cut off by
 * diagonal edges running cornerAngle pixels along each side. The cut size comes from the
 * corner_angle attribute and defaults to the dp_6 dimension. onLayout stores the width and height
 * that onDraw builds the path from.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.match.R;

public class RectangleLayout extends LinearLayout {
    private float cornerAngle;
    private Path clipPath;
    /**
     * Holds the view width, not a radius; set in onLayout.
     */
    private float cornerRadius;//xwidth
    private float height;

    public RectangleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RectangleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, AttributeSet attrs) {
        clipPath = new Path();
        cornerAngle = AppUtils.getDimension2(R.dimen.dp_6);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RectangleLayout);
        cornerAngle = typedArray.getDimensionPixelSize(R.styleable.RectangleLayout_corner_angle,
                (int)AppUtils.getDimension2(R.dimen.dp_6));
        typedArray.recycle();

        // Giving the layout a background makes the view group draw itself, so onDraw is called and
        // the clip can apply.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.moveTo(cornerAngle, 0);
        // Example: with width 100 and cornerAngle 6, the top edge runs from x 6 to 94 and the next
        // point is (100, 6).
        clipPath.lineTo(cornerRadius - cornerAngle, 0);
        clipPath.lineTo(cornerRadius, cornerAngle);
        clipPath.lineTo(cornerRadius, height - cornerAngle);
        clipPath.lineTo(cornerRadius - cornerAngle, height);
        clipPath.lineTo(cornerAngle, height);
        clipPath.lineTo(0, height - cornerAngle);
        clipPath.lineTo(0, height);
        clipPath.lineTo(0, cornerAngle);

        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        cornerRadius = getWidth();
        // Both values stay 0 until the first layout, so a draw before then clips to an empty path.
        height = getHeight();
    }
}
