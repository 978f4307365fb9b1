/*
 * Draws a pie chart of PieData slices centred in the view. setData stores the list and computes
 * each slice's share and sweep angle, writing them into the PieData objects themselves, then
 * onDraw draws the slices one after another as filled wedges starting at startAngle. The view size
 * is cached in onSizeChanged and used for the centre and radius.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;

import java.util.ArrayList;

public class PieView extends View {
    /**
     * When randomColor is on, slice i gets colors[i % 9], so a tenth slice reuses the first color.
     */
    private int[] colors = new int[]{0xFFCCFF00, 0xFF6495ED,
            0xFFE32636, 0xFF800000, 0xFF808000, 0xFFFF8C69, 0xFF808080,
            0xFFE6B800, 0xFF7CFC00};//颜色池
    private Paint paint;
    private ArrayList<PieData> data;
    private float startAngle = 0;
    private int viewWidth;
    private int viewHeight;
    private boolean randomColor;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before initAttrs so the flag is true if reading attributes throws.
        randomColor = true;
        paint = new Paint();
        initAttrs(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);// 抗锯齿

    }

    /**
     * 计算百分比
     */
    private void calculateAngles(ArrayList<PieData> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        float sum = 0;
        for (int i = 0; i < data.size(); i++) {
            PieData pieData = data.get(i);
            sum += pieData.getValue();
            if (randomColor) {
                pieData.setColor(colors[i % colors.length]);
            }
        }
        for (int i = 0; i < data.size(); i++) {
            PieData pieData = data.get(i);
            // With values 1 and 3 the sum is 4, giving 0.25 and 90 degrees, then 0.75 and 270
            // degrees; a zero total makes the float division yield NaN or infinity rather than
            // throw.
            float percent = pieData.getValue() / sum;
            pieData.setPercent(percent);
            pieData.setAngle(360 * percent);
        }
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PieView, defStyle, 0);

            startAngle = typedArray.getInt(R.styleable.PieView_startAngle, 0);
            randomColor = typedArray.getBoolean(R.styleable.PieView_isRandomColor, true);

            typedArray.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null)
            return;
        float tmpAngle = startAngle;
        canvas.translate(viewWidth / 2, viewHeight / 2);// 将画布坐标原点移动到中心位置
        // min / 2 is integer division before the 0.8 factor: a 300 by 201 view gives 100 and
        // radius 80.
        float radius = (float) (Math.min(viewWidth, viewHeight) / 2 * 0.8);// 饼状图半径
        RectF rectF = new RectF(-radius, -radius, radius, radius);// 饼状图绘制区域
        for (int i = 0; i < data.size(); i++) {
            PieData pie = data.get(i);
            paint.setColor(pie.getColor());
            // Canvas angles start at 3 o'clock and grow clockwise; each wedge is closed through
            // the centre and starts where the previous one ended.
            canvas.drawArc(rectF, tmpAngle, pie.getAngle(), true, paint);
            tmpAngle += pie.getAngle();
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<PieData> data) {
        this.data = data;
        calculateAngles(data);
        invalidate();
    }

    /**
     * Colors are assigned only inside setData, so this flag affects the next setData call, not the
     * current drawing.
     */
    public void setRandomColor(boolean randomColor) {
        this.randomColor = randomColor;
    }

    /**
     * 设置初始角度
     */
    public void setStartAngle(int mStartAngle) {
        this.startAngle = mStartAngle;
        invalidate();// 刷新
    }
}
