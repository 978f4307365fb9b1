/*
 * Draws a radar chart comparing two data series over a circular grid. setDataList stores at least
 * three RadarData items and derives the spoke count and the angle between spokes, while
 * onSizeChanged sets the radius from the smaller view side. onDraw centres the canvas and rotates
 * it by -150 degrees. It then draws the background disc, three rings and the spokes, and fills and
 * outlines the primary polygon with the secondary one over it. Each point's distance from the
 * centre is its value divided by maxValue (100), times the radius.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.widget.RadarView;
import com.bm.live2.match.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

/**
 * 雷达图
 *
 */
public class MatchRadarView extends View {
    private static final String TAG = RadarView.class.getSimpleName();
    /**
     * 边数
     */
    private int sideCount = 6;
    /**
     * 数据
     */
    private List<RadarData> dataList;
    /**
     * 最大值
     */
    private float maxValue = 100;
    /**
     * 雷达图半径
     */
    private float radius;
    /**
     * 经纬网背景颜色
     */
    private int backgroundColor = 0x0fa9a7bc;
    /**
     * 经纬网颜色
     */
    private int gridColor = 0x1ea9a7bc;
    /**
     * 一级数据填充色
     */
    private int primaryFillColor = 0x4c959db0;
    /**
     * 一级数据边框色
     */
    private int primaryStrokeColor = 0xff959DB0;
    /**
     * 二级数据填充色
     */
    private int secondaryFillColor = 0x6667B6FF;
    /**
     * 二级数据边框色
     */
    private int secondaryStrokeColor = 0xff67B6FF;

    /**
     * 文字颜色
     */
    private int labelColor = 0xff808080;
    /**
     * 网格线宽度
     */
    private float gridStrokeWidth = 1;
    /**
     * 数据边框宽度
     */
    private float outlineStrokeWidth = 1;
    /*坐标轴的宽度*/
    private float axisStrokeWidth = 2;
    /*文字大小*/
    private float textSize = 14;
    /**
     * 单项数据夹角
     */
    private float angleStep;
    /**
     * 坐标原点
     */
    private int viewWidth, viewHeight;
    /*背景画笔*/
    private Paint backgroundPaint;
    /*网格画笔*/
    private Paint gridPaint;
    /*数据区画笔*/
    private Paint dataFillPaint;
    /*数据区边框*/
    private Paint dataStrokePaint;
    /*标签画笔*/
    private Paint labelPaint;

    /**
     * Chains to the three-argument constructor, so initPaints runs once whichever constructor is
     * used.
     */
    public MatchRadarView(Context context) {
        this(context, null);
    }

    public MatchRadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Paint colours come from the field defaults, then the skin colours read below are applied to
     * the background, grid and label paints. drawDataArea sets the data paint colours on each draw.
     */
    private void initPaints() {
        //初始化背景画笔
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        //轴线画笔
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(gridColor);
        gridPaint.setStyle(Paint.Style.STROKE);

        //数据填充画笔
        dataFillPaint = new Paint();
        dataFillPaint.setAntiAlias(true);
        dataFillPaint.setColor(secondaryFillColor);
        dataFillPaint.setStyle(Paint.Style.FILL);

        //数据描边画笔
        dataStrokePaint = new Paint();
        dataStrokePaint.setAntiAlias(true);
        dataStrokePaint.setColor(secondaryStrokeColor);
        dataStrokePaint.setStyle(Paint.Style.STROKE);

        //文字画笔
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(labelColor);



        backgroundColor = SkinCompatResources.getColor(getContext(), R.color.skin_0fa9a7bc_14ffffff);
        gridColor = SkinCompatResources.getColor(getContext(), R.color.skin_1ea9a7bc_24ffffff);
        primaryFillColor = SkinCompatResources.getColor(getContext(), R.color.skin_4c959db0_44ffffff);
        primaryStrokeColor = SkinCompatResources.getColor(getContext(), R.color.skin_9BA7BD_99FFFFFF);
        // The secondary series keeps these fixed colours under every skin, unlike the
        // skin-resolved values above.
        secondaryFillColor =  0x6667B6FF;
        secondaryStrokeColor =  0xff67B6FF;
        labelColor = AppUtils.getSkinColor(R.color.color_theme_text_color);
        backgroundPaint.setColor(backgroundColor);
        gridPaint.setColor(gridColor);
        labelPaint.setColor(labelColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Translating first makes (0,0) the view centre for everything drawn afterwards. Without
        // enough data the method returns after this translate and draws nothing.
        canvas.translate(viewWidth / 2, viewHeight / 2);
        if (!hasEnoughData()) {
            return;
        }
        // The rotation applies to the grid and both data polygons alike, so they keep their
        // orientation relative to each other.
        canvas.rotate(-150);
        drawGrid(canvas);
        drawDataArea(canvas, true);
        // Primary is drawn first, so the secondary polygon sits on top of it.
        drawDataArea(canvas,false);
    }

    /**
     * 是否有绘制工作
     *
     * @return {@code true} 有, {@code false} 没有
     */
    private boolean hasEnoughData() {
        // Three points are the fewest that form a polygon.
        return null != dataList && dataList.size() >= 3;
    }

    /**
     * Rings sit at one, two and three thirds of the radius; with radius 150 they are 50, 100 and
     * 150. Spoke i ends at angle angleStep * i, with x from cos and y from sin.
     */
    private void drawGrid(Canvas canvas) {
        gridPaint.setStrokeWidth(dpToPx(getContext(), gridStrokeWidth));
        // 绘制背景
        canvas.drawCircle(0, 0, radius, backgroundPaint);
        // 绘制坐标轴
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(0, 0, radius / 3 * (i + 1), gridPaint);
        }
        Path path = new Path();
        for (int i = 0; i < sideCount; i++) {
            path.reset();
            path.moveTo(0, 0);
            path.lineTo((float) (radius * Math.cos(angleStep * i)), (float) (radius * Math.sin(angleStep * i)));
            canvas.drawPath(path, gridPaint);
        }
    }

    /**
     * 绘制数据区
     *
     * @param canvas 画布
     */
    private void drawDataArea(Canvas canvas,boolean isPrime) {
        // Point i lies at angle angleStep / 2 + angleStep * i, with x from sin and y from cos, at
        // distance radius * value / maxValue. With radius 150 and value 50, the point is 75 px
        // from the centre. Needs at least sideCount items, which setDataList guarantees.
        dataStrokePaint.setStrokeWidth( dpToPx(getContext(), outlineStrokeWidth));
        dataStrokePaint.setColor(isPrime ? primaryStrokeColor : secondaryStrokeColor);
        dataFillPaint.setColor(isPrime ? primaryFillColor : secondaryFillColor);

        // 使用Path必须要注意，一般使用Path之后就要将其清空
        Path path = new Path();
        float x;
        float y;
        for (int i = 0; i < sideCount; i++) {
            //计算比例
            double measureLine = dataList.get(i).getValue(isPrime) / maxValue;
            //x轴
            x = (float) (radius * Math.sin(angleStep / 2 + angleStep * i) * measureLine);
            //y轴
            y = (float) (radius * Math.cos(angleStep / 2 + angleStep * i) * measureLine);
            // The first point starts the path and the rest join in order; close() adds the edge
            // back to the start.
            if (i == 0) {
                //起始点
                path.moveTo(x, y);
            } else {
                //下一个点
                path.lineTo(x, y);
            }
        }
        //封闭path
        path.close();
        //填充
        canvas.drawPath(path, dataFillPaint);
        //描边
        canvas.drawPath(path, dataStrokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        int min = Math.min(w, h);
        // Integer division halves the smaller side, so 301 x 400 gives a radius of 150.
        radius = min / 2;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 设置数据
     *
     * @param dataList 数据
     */
    public void setDataList(List<RadarData> dataList) {
        // Rejects null or fewer than three items by throwing; the list itself is kept as given.
        if (null == dataList || dataList.size() < 3) {
            throw new RuntimeException("The number of data can not be less than 3");
        }
        this.dataList = dataList;
        /*计算数据之间角度*/
        sideCount = dataList.size();
        // For example, six items give 2π / 6, or 60 degrees between spokes.
        angleStep = (float) (Math.PI * 2 / sideCount);
        invalidate();
    }

    /**
     * Converts dp to px and rounds half up: 1 dp at density 2.75 gives 3.25, which becomes 3.
     */
    public static int dpToPx(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * 数据
     */
    public static class RadarData {
        private double first;
        private double second;

        public RadarData(double first, double second) {
            this.first = first > 100 ? 100 : first;
            this.second = second > 100 ? 100 : second;
        }

        public double getValue(boolean isPrime) {
            return isPrime ? this.second : this.first;
        }
    }
}
