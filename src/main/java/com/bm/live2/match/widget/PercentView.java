/*
 * Draws one half of a split comparison bar. The whole view is filled with a background color, and
 * then a gradient-filled block covering percent of the width is drawn with one slanted edge. A
 * SIDE_LEFT view anchors the block to its right edge with the slant on its left. A SIDE_RIGHT view
 * anchors it to its left edge with the slant on its right. Paths and gradients are rebuilt from
 * the current size on every draw; updateStyle and setPercent only store values and request a
 * redraw.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.match.R;

/**
 * 显示斜线切割的占比块，可调整背景色、渐变色等
 * 背景色 (bgColor)
 * 左侧或右侧切割块 (side)
 * 斜切宽度 (offset)
 * 渐变色 (startColor, endColor)
 */
public class PercentView extends View {
    public static final int SIDE_LEFT = 1;
    public static final int SIDE_RIGHT = 2;
    private Paint bgPaint = new Paint();
    private Paint fillPaint = new Paint();
    private int startColor;
    private int endColor;
    // 默认是在左侧
    private int side = 1;
    /**
     * Fraction of the width the block covers, expected between 0 and 1, until setPercent is
     * called.
     */
    private float percent = 0.8f;
    private int backgroundColor = 0xffff0000;
    /**
     * Horizontal pixel distance between the top and bottom corners of the slanted edge.
     */
    private int slantWidth;
   
    public PercentView(Context context) {
        super(context);
        initView();
    }
   
    public PercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
   
    public PercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
   
    private void initView() {
        backgroundColor = Color.parseColor("#e7f0fc"); // 浅蓝背景色
        startColor = Color.parseColor("#387fd2"); // 默认渐变的起始颜色 蓝色 #387fd2
        endColor = Color.parseColor("#6cabff"); // 默认渐变的结束颜色 蓝色 #6cabff
       
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
       
        // The dimension is truncated to whole pixels; updateStyle later replaces it.
        slantWidth = (int) getResources().getDimension(R.dimen.dp_3); // 默认边缘切割的宽度 ，像素px
    }
   
    /**
     * Full-size rectangle; because it is filled, the open path is closed implicitly when drawn.
     */
    private Path getBgPath() {
        Path path = new Path();
        int width = getWidth();
        int height = getHeight();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        return path;
    }
   
    /**
     * Runs across the whole view on a diagonal, with endColor at the outer left edge and
     * startColor at the inner right edge.
     */
    private LinearGradient getLeftLinearGradient() {
        int width = getWidth();
        int height = getHeight();
        return new LinearGradient(0, 0, width, height, endColor, startColor, Shader.TileMode.CLAMP);
    }
   
    /**
     * 获取左侧占比块路径
     */
    private Path getLeftPath() {
        Path path = new Path();
        int width = getWidth();
        int height = getHeight();
       
        // 左侧起点偏移
        int padding = (int) ((1 - percent) * width);
       
        // The bottom edge starts slantWidth further right than the top edge, which makes the
        // slant. Example: width 200, percent 0.3 and slantWidth 3 give padding 140, a top edge
        // from 140 to 200 and a bottom edge from 143 to 200.
        path.moveTo(padding, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(padding + slantWidth, height);
        path.close();
       
        return path;
    }
   
    private LinearGradient getRightLinearGradient() {
        int width = getWidth();
        int height = getHeight();
        int padding = (int) (width * percent);
        // startColor is at the inner left edge; the gradient ends at the bottom of the slant, and
        // CLAMP holds endColor beyond that point.
        return new LinearGradient(0, 0, padding - slantWidth, height, startColor, endColor, Shader.TileMode.CLAMP);
    }
   
    /**
     * 获取右侧占比块路径
     */
    private Path getRightPath() {
        Path path = new Path();
        int width = getWidth();
        int height = getHeight();
       
        int padding = (int) (width * percent);
       
        // Example: width 200, percent 0.7 and slantWidth 3 give padding 140, a top edge from 0 to
        // 140 and a bottom edge from 0 to 137.
        path.moveTo(0, 0);
        path.lineTo(padding, 0);
        path.lineTo(padding - slantWidth, height);
        path.lineTo(0, height);
        path.close();
       
        return path;
    }
   
    /**
     * 更新布局样式
     *
     * @param side            当前为左侧或右侧
     * @param edgeOffset      边缘斜切长度
     * @param bgColor         背景颜色
     * @param leftStartColor  渐变起始颜色
     * @param leftEndColor    渐变结束颜色
     */
    public void updateStyle(int side, int edgeOffset, int bgColor, int leftStartColor, int leftEndColor) {
        // The leftStartColor and leftEndColor parameters are used for either side; side chooses
        // which path and gradient onDraw builds.
        this.side = side;
        this.slantWidth = edgeOffset;
       
        this.backgroundColor = bgColor;
        this.startColor = leftStartColor;
        this.endColor = leftEndColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
       
        Path bgPath = getBgPath();
        bgPaint.setColor(backgroundColor);
        canvas.drawPath(bgPath, bgPaint);
        // 占比块
        if (side == SIDE_LEFT) {
            bgPath = getLeftPath();
            fillPaint.setShader(getLeftLinearGradient());
        } else if (side == SIDE_RIGHT) {
            bgPath = getRightPath();
            fillPaint.setShader(getRightLinearGradient());
        }

        if (bgPath != null) {
            canvas.drawPath(bgPath, fillPaint);
        }
    }
   
    /**
     * 设置百分比
     */
    public void setPercent(float percent) {
        // PercentLayout passes normalized fractions here, so the value stays between 0 and 1 when
        // it comes from there.
        this.percent = percent;
        invalidate();
    }
}
