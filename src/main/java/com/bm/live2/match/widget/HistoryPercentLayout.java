/*
 * Draws a horizontal track with gradient bars whose lengths are each side's share of left plus
 * right, plus a circle at each bar's inner end. Values arrive as strings through setters, and
 * display flags choose which bars appear. onLayout caches the width and padding, and each onDraw
 * parses the strings, computes the shares and rebuilds the paths and gradients. The setters only
 * store state, so changes appear on the next draw.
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
 * Horizontal bar comparing a left and a right value as percentages
 */
public class HistoryPercentLayout extends View {

    private Paint backgroundPaint;
    private Paint leftPaint;
    private Paint rightPaint;

    /**
     * Cached by onLayout and read by the draw methods, so they are zero until the first layout.
     */
    private int viewWidth;
    private int paddingStart, paddingTop, paddingEnd;

    private String leftValue;
    private String rightValue;

    private boolean showAll;
    private boolean onlyShowLeft;

    private int barHeight;

    private Path leftPath;
    private Path rightPath;

    /**
     * Gradient colors: each constructor sets the same defaults before initPaints, and setBarColors
     * may replace them.
     */
    private int leftStartColor, leftEndColor, rightStartColor, rightEndColor;
    private Context context;
    private int strokeWidth;

    public HistoryPercentLayout(Context context) {
        super(context);

        this.leftStartColor = 0xFF6CABFF;
        this.leftEndColor = 0xFF387FD2;
        this.rightStartColor = 0xFFF64D4D;
        this.rightEndColor = 0xFFFB8484;
        initPaints();
    }

    private int dpToPx(float dpValue) {
        // initPaints assigns context before calling this, so strokeWidth and barHeight get real
        // sizes rather than 0.
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; at density 1.5, 1 dp gives 1.5
        // + 0.5 = 2.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Draw left progress bar
     *
     * @param canvas Canvas
     */
    private void drawLeftBar(Canvas canvas, float percent) {
        // A zero share draws neither a bar nor an end circle for this side.
        if (percent == 0) {
            return;
        }

        int circleLeftX = viewWidth - paddingStart - paddingEnd;
        // Example: width 300 with 10 px start and end padding gives a 280 px track, and a share of
        // 0.3 gives needWidth 84.
        float needWidth = percent * circleLeftX;

        leftPath.reset();
        leftPath.moveTo(paddingStart, paddingTop);
        leftPath.lineTo(needWidth, paddingTop);
        leftPath.lineTo(needWidth, paddingTop + barHeight);
        leftPath.lineTo(paddingStart, paddingTop + barHeight);
        leftPath.close();

        // The gradient spans exactly the bar, so its colors stretch with the bar's length; a new
        // shader is built on each draw.
        leftPaint.setShader(
                createGradient(paddingStart, paddingTop, (int) needWidth, paddingTop + barHeight, leftStartColor, leftEndColor));
        canvas.drawPath(leftPath, leftPaint);

        float cx = needWidth;
        // The circle is centred at the bar's inner end, with a radius equal to its centre height:
        // height 20, paddingTop 4 and strokeWidth 2 give cy = 10 - 4 - 1 = 5, so the circle
        // reaches the top edge.
        float cy = getHeight() / 2f - paddingTop - strokeWidth / 2f;
        float radius = cy;

        canvas.drawCircle(cx, cy, radius, leftPaint);
    }

    /**
     * Draw right progress bar
     *
     * @param canvas Canvas
     */
    private void drawRightBar(Canvas canvas, float percent) {
        if (percent == 0) {
            return;
        }

        int circleRightX = viewWidth - paddingStart - paddingEnd;
        // The right bar grows leftward from the end edge. With the same 300 px width and 280 px
        // track, a share of 0.7 gives needWidth 300 - 196 = 104, so in showAll mode the bars leave
        // a gap from 84 to 104.
        float needWidth = viewWidth - percent * circleRightX;

        rightPath.reset();
        rightPath.moveTo(needWidth, paddingTop + barHeight);
        rightPath.lineTo(needWidth, paddingTop);
        rightPath.lineTo(viewWidth - paddingEnd, paddingTop);
        rightPath.lineTo(viewWidth - paddingEnd, paddingTop + barHeight);
        rightPath.close();

        rightPaint.setShader(
                createGradient((int) needWidth, paddingTop, viewWidth - paddingEnd, paddingTop + barHeight, rightStartColor, rightEndColor));
        canvas.drawPath(rightPath, rightPaint);

        float cx = needWidth;
        float cy = getHeight() / 2f - paddingTop - strokeWidth / 2f;
        float radius = cy;

        canvas.drawCircle(cx, cy, radius, rightPaint);
    }

    /**
     * Draw the view
     *
     * @param canvas Canvas
     */
    private void drawContent(Canvas canvas) {
        int top = getPaddingTop();

        Rect rect = new Rect(getPaddingStart(), top, viewWidth - paddingEnd, barHeight);
        // The track color is set again on each draw, before anything depends on the values.
        backgroundPaint.setColor(0xFFE7F0FC);
        canvas.drawRect(rect, backgroundPaint);

        float left = StringParser.parseFloat(leftValue);
        float right = StringParser.parseFloat(rightValue);
        // Returning while both values are zero avoids the 0 / 0 division below and leaves only the
        // empty track.
        if (left == 0 && right == 0) {
            return;
        }

        float totalW = left + right;

        float leftPercent = left / totalW;
        float rightPercent = right / totalW;

        // onlyShowLeft overrides showAll and draws just the left share, even when the right value
        // is larger.
        if (onlyShowLeft) {
            drawLeftBar(canvas, leftPercent);
            return;
        }

        if (showAll) {
            drawLeftBar(canvas, leftPercent);
            drawRightBar(canvas, rightPercent);
        } else {
            // Without showAll only the larger side is drawn; equal values draw both halves, so 5
            // and 5 give 0.5 each.
            if (left > right) {
                drawLeftBar(canvas, leftPercent);
            } else if (right > left) {
                drawRightBar(canvas, rightPercent);
            } else {
                drawLeftBar(canvas, leftPercent);
                if (onlyShowLeft) {
                    return;
                }
                drawRightBar(canvas, rightPercent);
            }
        }
    }

    private LinearGradient
    createGradient(int startX, int startY, int endX, int endY, int startColor, int endColor) {
        // CLAMP repeats the edge colors beyond the given span.
        return new LinearGradient(startX, startY, endX, endY, startColor, endColor,
                Shader.TileMode.CLAMP);
    }

    /**
     * Init paints
     */
    private void initPaints() {
        context = getContext();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xFFE7F0FC);
        backgroundPaint.setAntiAlias(true);

        leftPaint = new Paint();
        leftPaint.setStyle(Paint.Style.FILL);
        leftPaint.setAntiAlias(true);

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);

        leftPath = new Path();
        rightPath = new Path();

        // These sizes are fixed at construction from the display density.
        strokeWidth = dpToPx(1);
        barHeight = dpToPx(4);
    }

    /********************************************** Public Method **********************************************/

    /**
     * Set progress start color and end color
     *
     * @param leftStartColor  Left progress start color
     * @param leftEndColor    Left progress end color
     * @param rightStartColor Right progress start color
     * @param rightEndColor   Right progress end color
     */
    public void setBarColors(int leftStartColor, int leftEndColor, int rightStartColor,
                             int rightEndColor) {
        // The colors are only stored: shaders are rebuilt from these fields in the next
        // drawLeftBar or drawRightBar call, and no redraw is requested here.
        this.leftStartColor = leftStartColor;
        this.leftEndColor = leftEndColor;

        this.rightStartColor = rightStartColor;
        this.rightEndColor = rightEndColor;
    }

    /********************************************** Override Method **********************************************/

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (canvas == null) {
            return;
        }

        drawContent(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Width and padding are captured here rather than in onDraw, so padding changes after
        // layout apply only at the next layout pass.
        viewWidth = getWidth();
        paddingStart = getPaddingStart();
        paddingTop = getPaddingTop();
        paddingEnd = getPaddingEnd();

    }

    /********************************************** Setter && Getter **********************************************/

    /**
     * Set left value
     *
     * @param left left percent value
     */
    public void setLeftValue(String left) {
        // Stored as text and parsed on each draw; nothing is redrawn until the view is
        // invalidated.
        this.leftValue = left;
    }

    public void setOnlyShowLeft(boolean onlyShowLeft) {
        this.onlyShowLeft = onlyShowLeft;
    }

    /**
     * Set right value
     *
     * @param right percent value
     */
    public void setRightValue(String right) {
        this.rightValue = right;
    }

    /**
     * Set view style
     * <p>
     * True -> Draw both sides'progress bar regardless of the data size
     * False -> Only draw larger data progress bar
     *
     * @param showAll Set view style
     */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    /********************************************** Constructor **********************************************/

    public HistoryPercentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.leftStartColor = 0xFF6CABFF;
        this.leftEndColor = 0xFF387FD2;
        this.rightStartColor = 0xFFF64D4D;
        this.rightEndColor = 0xFFFB8484;

        initPaints();

    }

    public HistoryPercentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.leftStartColor = 0xFF6CABFF;
        this.leftEndColor = 0xFF387FD2;
        this.rightStartColor = 0xFFF64D4D;
        this.rightEndColor = 0xFFFB8484;

        initPaints();

    }
}
