/*
 * Draws a radar chart: count axes spread evenly from the top, layerCount nested polygons as a
 * grid, and a filled polygon whose vertices sit along the axes at fractions of the radius given by
 * regionData. onSizeChanged fixes the centre and radius, the setters change the shape or data and
 * request a redraw, and onDraw paints grid, axes and then the data region so the data lies on top.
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
import com.bm.live2.utils.DpUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;

/**
 * 雷达view
 */
public class RadarView extends View {
    private int count = 5; //相邻的两个雷达图里的点构成的边为一个区域，一共5个区域，中心点划分为5个区域的角度为：360/5
    /**
     * The angle is in radians because Math.sin and Math.cos take radians; with 5 regions it is
     * 2π/5, which is 72 degrees.
     */
    private float angle = (float) (Math.PI * 2 / count);//区域计算的角度,区域计算的角度是一个弧度值，
    private float radius; //雷达图半径
    private int centerX;//中心坐标X
    private int centerY;//中心坐标Y

    private int layerCount = 6;//一共多少层

    private Paint gridPaint = new Paint();//雷达图网格画笔
    private Paint layerFillPaint;//网格最外层面填充的画笔画笔
    private Paint axisPaint;//轴线画笔
    private Paint textPaint;//文字画笔
    private Paint extraPaint;
    private Paint regionFillPaint;//区域画笔 填充
    private Paint pointPaint;//点
    private Paint regionStrokePaint;//区域画笔 线
    private Double[] regionData;//数据

    public RadarView(Context context) {
        this(context, null, 0);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridPaint.setColor(Color.parseColor("#1ea9a7bc"));
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2);

        layerFillPaint = new Paint();
        layerFillPaint.setColor(Color.parseColor("#0fa9a7bc"));
        layerFillPaint.setAntiAlias(true);
        layerFillPaint.setStyle(Paint.Style.FILL);

        axisPaint = new Paint();
        axisPaint.setColor(Color.parseColor("#1ea9a7bc"));//浅灰色
        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(2);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#222222"));//黑色
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(DpUtil.dp2pxFloat(context, 12f));//12dp

        extraPaint = new Paint();
        extraPaint.setAntiAlias(true);

        regionFillPaint = new Paint();
        regionFillPaint.setColor(Color.parseColor("#b5dafb"));
        regionFillPaint.setStyle(Paint.Style.FILL);
        regionFillPaint.setAlpha(148);
        regionFillPaint.setAntiAlias(true);

        pointPaint = new Paint();
        // Point and outline colors are read from the skin library's theme color once, here in the
        // constructor.
        pointPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);


        regionStrokePaint = new Paint();
        regionStrokePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
        regionStrokePaint.setStyle(Paint.Style.STROKE);
        regionStrokePaint.setAntiAlias(true);
        regionStrokePaint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制网格
        drawGrid(canvas);
        //绘制轴线
        drawAxes(canvas);
        //绘制区域
        drawRegion(canvas);
    }

    //绘制雷达图形
    private void drawGrid(Canvas canvas) {
        // One path serves every ring and is never reset, so it holds all rings drawn so far; each
        // stroke redraws the inner rings too, and the fill at the last ring covers the outer
        // polygon under the default winding rule.
        Path path = new Path();
        // Ring i has radius r * i, so with 6 layers and radius 120 the rings sit at 20, 40 and so
        // on up to 120.
        float r = radius / layerCount; //每层放大系数
        for (int i = 1; i <= layerCount; i++) {//蜘蛛网格层
            float currentRadius = r * i;
            for (int j = 0; j < count; j++) {//蜘蛛网线相交
                if (j == 0) {//从（0，1）点开始画线，中心点为参考系【如果这时候的x坐标为r*Math.sin(i*angle)，那么x默认是从中心点r点的位置开始往撒，要跟实际左边系进行比较，所以，要加上中心点的位置
                    // Vertex 0 is straight above the centre and later vertices move clockwise: x
                    // adds sine and y subtracts cosine because screen y grows downward.
                    path.moveTo(centerX, centerY - currentRadius);//将线从（0，1）点开始画线
                } else {
                    float x = (float) (centerX + currentRadius * Math.sin(angle * j));//竖切该蜘蛛网格各顶点
                    float y = (float) (centerY - currentRadius * Math.cos(angle * j));//横切该蜘蛛网格各点切线
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, gridPaint); //绘制蜘蛛网的线
            //最外层填充
            if (i == layerCount) {
                canvas.drawPath(path, layerFillPaint);
            }
        }
    }

    //绘制雷达图数据区域
    private void drawRegion(Canvas canvas) {
        if (regionData == null || regionData.length == 0) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            // regionData values scale the radius, so 1.0 reaches the outer ring and 0.5 lies
            // halfway; the array needs at least count non-null entries, since each Double is
            // indexed and unboxed.
            float x1 = (float) (centerX + radius * regionData[i] * Math.sin(angle * i));
            float y1 = (float) (centerY - radius * regionData[i] * Math.cos(angle * i));
            if (i == 0) {
                path.moveTo(x1, y1);
            } else {
                path.lineTo(x1, y1);
            }
        }
        path.close();//path.close()之后，再canvas.drawPath才有区域形状
        // Filling before stroking keeps the outline on top of the translucent fill.
        canvas.drawPath(path, regionFillPaint);
        canvas.drawPath(path, regionStrokePaint);

        for (int i = 0; i < count; i++) {
            float x1 = (float) (centerX + regionData[i] * radius * Math.sin(angle * i));
            float y1 = (float) (centerY - regionData[i] * radius * Math.cos(angle * i));
            // Vertex dots use a fixed 12 px radius and are drawn last so they sit over the
            // outline.
            canvas.drawCircle(x1, y1, 12, pointPaint);//绘制顶点圆
        }
    }

    //绘制轴
    private void drawAxes(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            float x = (float) (centerX + radius * Math.sin(angle * i));
            float y = (float) (centerY - radius * Math.cos(angle * i));
            canvas.drawLine(centerX, centerY, x, y, axisPaint);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // min(h, w) / 2 is integer division before the 0.9 factor, so a 301 by 400 view gives 150
        // and radius 135.
        radius = Math.min(h, w) / 2 * 0.9f;
        centerX = w / 2;
        centerY = h / 2;
    }

    /**
     * 设置区域雷达区域内容
     *
     * @param count 区域数
     */
    public void setCount(int count) {
        this.count = count;
        // The step angle must follow count, or the vertices would not spread over the full circle.
        this.angle = (float) (Math.PI * 2 / count);
        invalidate();
    }

    /**
     * 设置层数
     */
    public void setLayerCount(int count) {
        this.layerCount = count;
        invalidate();
    }

    public void setRegionData(Double[] regionData) {
        this.regionData = regionData;
        invalidate();
    }
}
