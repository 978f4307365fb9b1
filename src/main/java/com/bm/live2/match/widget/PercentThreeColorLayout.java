/*
 * Draws a thin horizontal bar that splits a whole into three shares taken from numeric strings.
 * setPercentages only stores the strings and requests a redraw. onLayout caches the width and
 * padding that drawing relies on. onDraw parses the strings, divides each value by their sum,
 * paints a background strip, then paints the three segments in order, each over the last. The
 * second segment reaches from the end of the first segment to the right content edge. The third is
 * then painted over the right end at its own width, so the second visibly keeps only its own
 * share.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.StringParser;

/**
 * 三项占比条形图：在背景条上依次绘制三项占比条。
 */
public class PercentThreeColorLayout extends View {

    private String firstPercent;      // 第一项百分比
    private String secondPercent;     // 第二项百分比
    private String thirdPercent;      // 第三项百分比

    private int firstColor = 0xFFF6B32D;  // 第一项颜色
    private int secondColor = 0xFF477ED8;    // 第二项颜色
    private int thirdColor = 0xFF38B7AD;   // 第三项颜色

    private Paint bgPaint;                       // 背景条的画笔
    private Paint firstPaint;                    // 第一项的画笔
    /**
     * Shared by the second and third segments; each of them sets its own shader just before
     * drawing.
     */
    private Paint secondPaint;                // 第二、三项的画笔

    private int dividerWidth;                       // 分隔条项宽度
    /**
     * Height of the strip in pixels, from 4dp in initPaints.
     */
    private int barHeight;                        // 占比条柱的高度

    private Path firstPath;                 // 第一项条的路径
    /**
     * Reused by the second and third segments; each one resets it before building its own shape.
     */
    private Path secondPath;              // 第二、三项条的路径
    private Context viewContext;
    /**
     * Cached in onLayout and 0 before the first layout.
     */
    private int viewWidth;
    private int paddingStart;
    private int paddingTop;
    private int paddingEnd;

    public PercentThreeColorLayout(Context context) {
        super(context);
        initPaints();
    }

    public PercentThreeColorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PercentThreeColorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 将dp单位转换为px单位。
     *
     * @param dpValue 需转换的dp值。
     * @return 转换后的px值。
     */
    private int dpToPx(float dpValue) {
        if (this.viewContext == null) return 0;
        // Example: at density 1.5, 1dp gives 1.5 + 0.5 = 2.0, which truncates to 2px.
        final float scale = this.viewContext.getResources().getDisplayMetrics().density;
        // 加上0.5f是为了四舍五入（Math.round）
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The right end is the content width times the fraction, measured from x 0. Example: viewWidth
     * 300, no padding and 0.5 give a segment from 0 to 150. The gradient has the same start and
     * end color, so the fill is solid.
     */
    private void drawFirstSegment(Canvas canvas, float firstPercent) {
        if (firstPercent == 0) return;
        float leftEnd = (this.viewWidth - this.paddingStart - this.paddingEnd) * firstPercent;

        this.firstPath.reset();
        this.firstPath.moveTo(this.paddingStart, this.paddingTop);
        this.firstPath.lineTo(leftEnd, this.paddingTop);
        this.firstPath.lineTo(leftEnd, this.paddingTop + this.barHeight);
        this.firstPath.lineTo(this.paddingStart, this.paddingTop + this.barHeight);
        this.firstPath.close();

        this.firstPaint.setShader(createGradient(this.paddingStart, this.paddingTop, (int) leftEnd, this.paddingTop + this.barHeight, this.firstColor, this.firstColor));
        canvas.drawPath(this.firstPath, this.firstPaint);
    }

    /**
     * Starts where the first segment ends and runs to the right content edge. Example: viewWidth
     * 300, no padding and shares 0.5, 0.3, 0.2 give breakPos 150 and a segment from 150 to 300;
     * the third segment then covers 240 to 300.
     */
    private void drawSecondSegment(Canvas canvas, float firstPercent, float secondPercent) {
        if (secondPercent == 0) return;
        float breakPos = ((this.viewWidth - this.paddingStart - this.paddingEnd) * firstPercent);
        this.secondPath.reset();
        this.secondPath.moveTo(breakPos, this.paddingTop + this.barHeight);
        this.secondPath.lineTo(breakPos, this.paddingTop);
        this.secondPath.lineTo(this.viewWidth - this.paddingEnd, this.paddingTop);
        this.secondPath.lineTo(this.viewWidth - this.paddingEnd, this.paddingTop + this.barHeight);
        this.secondPath.close();

        this.secondPaint.setShader(createGradient((int) breakPos, this.paddingTop, this.viewWidth - this.paddingEnd, this.paddingTop + this.barHeight, this.secondColor, this.secondColor));
        canvas.drawPath(this.secondPath, this.secondPaint);
    }

    /**
     * Measured back from the full view width: with width 300 and share 0.2 it starts at 300 - 60 =
     * 240.
     */
    private void drawThirdSegment(Canvas canvas, float thirdPercent) {
        if (thirdPercent == 0) return;
        float rightBreakPos = this.viewWidth - (this.viewWidth - this.paddingStart - this.paddingEnd) * thirdPercent;
        this.secondPath.reset();
        this.secondPath.moveTo(rightBreakPos, this.paddingTop + this.barHeight);
        this.secondPath.lineTo(rightBreakPos, this.paddingTop);
        this.secondPath.lineTo(this.viewWidth - this.paddingEnd, this.paddingTop);
        this.secondPath.lineTo(this.viewWidth - this.paddingEnd, this.paddingTop + this.barHeight);
        this.secondPath.close();
        this.secondPaint.setShader(createGradient((int) rightBreakPos, this.paddingTop, this.viewWidth - this.paddingEnd, this.paddingTop + this.barHeight, this.thirdColor, this.thirdColor));
        canvas.drawPath(this.secondPath, this.secondPaint);
    }

    /**
     * 绘制占比条
     *
     * @param canvas Canvas用于绘制。
     */
    private void drawBars(Canvas canvas) {
        float paddingTopF = getPaddingTop();
        // 绘制背景条
        Rect backgroundRect = new Rect(getPaddingStart(), (int) paddingTopF, viewWidth - paddingEnd, barHeight);
        // Overrides the color set in initPaints on every draw.
        this.bgPaint.setColor(0xFFF6F7F9);
        canvas.drawRect(backgroundRect, this.bgPaint);

        // 计算各项条的长度
        float firstValue = StringParser.parseFloat(firstPercent);
        float secondValue = StringParser.parseFloat(secondPercent);
        float thirdValue = StringParser.parseFloat(thirdPercent);

        // Only the background strip is drawn when all three values are 0; returning here also
        // skips dividing by a zero total below.
        if (firstValue == 0 && secondValue == 0 && thirdValue == 0) {
            return; // 如果所有值都是0，则不绘制
        }

        // Example: the strings "2", "1" and "1" become 0.5, 0.25 and 0.25.
        float totalValue = firstValue + secondValue + thirdValue;
        float firstPercentFloat = firstValue / totalValue;
        float secondPercentFloat = secondValue / totalValue;
        float thirdPerentFloat = thirdValue / totalValue;

        // 依次绘制三项
        drawFirstSegment(canvas, firstPercentFloat);
        drawSecondSegment(canvas, firstPercentFloat, secondPercentFloat);
        drawThirdSegment(canvas, thirdPerentFloat);
    }

    /**
     * 创建线性渐变。
     *
     * @param x0     渐变起始点的X坐标。
     * @param y0     渐变起始点的Y坐标。
     * @param x1     渐变结束点的X坐标。
     * @param y1     渐变结束点的Y坐标。
     * @param color0 渐变起始颜色。
     * @param color1 渐变结束颜色。
     * @return 线性渐变对象。
     */
    private LinearGradient createGradient(int x0, int y0, int x1, int y1, int color0, int color1) {
        return new LinearGradient(x0, y0, x1, y1, color0, color1, Shader.TileMode.CLAMP);
    }

    /**
     * 初始化画笔以及尺寸，用于绘制背景条和占比条。
     */
    private void initPaints() {
        // Must be stored before dpToPx runs, since dpToPx returns 0 without a context.
        this.viewContext = getContext();

        this.bgPaint = new Paint();
        this.bgPaint.setColor(0xFFE7F0FC); // 背景颜色
        this.bgPaint.setAntiAlias(true);

        this.firstPaint = new Paint();
        this.firstPaint.setStyle(Paint.Style.FILL);
        this.firstPaint.setAntiAlias(true);

        this.secondPaint = new Paint();
        this.secondPaint.setAntiAlias(true);

        this.firstPath = new Path();
        this.secondPath = new Path();

        this.dividerWidth = dpToPx(1);
        this.barHeight = dpToPx(4);
    }

    /**
     * 设置百分比值
     *
     * @param first  字符串格式的第一项百分比
     * @param second 字符串格式的第二项百分比
     * @param third  字符串格式的第三项百分比
     */
    public void setPercentages(String first, String second, String third) {
        // Stores the strings and requests a redraw; the values are parsed and drawn on the next
        // onDraw.
        this.firstPercent = first;
        this.secondPercent = second;
        this.thirdPercent = third;
        invalidate();
    }

    /**
     * 重写onDraw方法以绘制自定义图。
     *
     * @param canvas Canvas用于绘制。
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing relies on viewWidth and padding cached by onLayout, which runs before the view
        // is first drawn.
        if (canvas == null) return;
        drawBars(canvas);
    }

    /**
     * 重写onLayout方法布局视图。这里主要是获取控件的宽度和内边距。
     *
     * @param changed 是否改变布局。
     * @param left    左边界。
     * @param top     上边界。
     * @param right   右边界。
     * @param bottom  下边界。
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Padding and width are read here rather than in drawing code, so a change takes effect
        // only after the next layout pass.
        super.onLayout(changed, left, top, right, bottom);
        this.viewWidth = getWidth();
        this.paddingStart = getPaddingStart();
        this.paddingTop = getPaddingTop();
        this.paddingEnd = getPaddingEnd();
    }
}
