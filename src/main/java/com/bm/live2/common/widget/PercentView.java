/*
 * Fills its whole area or a trapezoid with a single color. onDraw picks the outline from mode: 1
 * slants the right edge, 2 slants the left edge, and any other value fills the full rectangle.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;

/**
 * 表示之间相对比例
 */
public class PercentView extends View {
    private Paint paint = new Paint();
    /**
     * Chooses the outline in onDraw; it starts at 0, which draws the full rectangle.
     */
    private int mode;
    private int color = Color.RED;

    public PercentView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint.setAntiAlias(true);//抗锯齿
        paint.setStyle(Paint.Style.FILL);
    }


    /**
     * 路径封闭形状
     */
    private Path getCenerPath() {
        Path path = new Path();
        int w = getWidth();
        int h = getHeight();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h);
        path.lineTo(0, h);
        path.close();
        return path;
    }

    /**
     * 路径封闭形状-斜线阴影方向在左侧
     */
    private Path getLeftPath() {
        Path path = new Path();
        int w = getWidth();
        int h = getHeight();
        // Both insets are dimension resources in pixels, truncated to int; with w 100, toleft 9
        // and torigth 1, the top edge ends at 90 and the bottom at 99.
        int toleft = (int) getResources().getDimension(R.dimen.dp_3);
        int torigth = (int) getResources().getDimension(R.dimen.dp_0_5);
        path.moveTo(0, 0);
        path.lineTo(w - toleft - torigth, 0);
        path.lineTo(w - torigth, h);
        path.lineTo(0, h);
        path.close();
        return path;
    }

    /**
     * 路径封闭形状-斜线阴影方向在右侧
     */
    private Path getRightPath() {
        Path path = new Path();
        int w = getWidth();
        int h = getHeight();
        int toleft = (int) getResources().getDimension(R.dimen.dp_3);
        int torigth = (int) getResources().getDimension(R.dimen.dp_0_5);
        // The slant leans the same way as in getLeftPath, so placed after that shape the two
        // slanted edges run parallel with a horizontal gap of toleft plus twice torigth.
        path.moveTo(torigth, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h);
        path.lineTo(toleft + torigth, h);
        path.close();
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);
        Path path = null;
        if (mode == 1) {
            path = getLeftPath();
        } else if (mode == 2) {
            path = getRightPath();
        } else {
            path = getCenerPath();
        }
        if (path != null && canvas != null) {
            canvas.drawPath(path, paint);
        }
    }

    public PercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }

    public PercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
