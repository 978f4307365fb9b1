/*
 * Draws a thin horizontal comparison bar. A background strip is painted first. Over it, a left bar
 * grows leftward from the horizontal centre and a right bar grows rightward; each is a
 * gradient-filled quadrilateral with a slanted outer end. Callers set the two values as strings,
 * can ask for them to be normalised into shares of their sum, and can replace the four gradient
 * colours. onLayout caches the padding and content width that onDraw uses, so drawing before the
 * first layout sees a width of zero. The setters only store values and request no redraw.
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
import com.bm.live2.skin.SkinUpdateManager;

public class RecentPercentLayout extends View {
    private Context context;
    private int contentWidth;
    private Paint leftPaint, rightPaint, backgroundPaint;
    private String leftValue, rightValue;
    private Path rightPath, leftPath;
    private int paddingStart, paddingEnd, paddingTop;
    private int slantWidth, barHeight;
    /**
     * Default gradient end colours; setGradientColors replaces them, and the new colours are used
     * from the next draw.
     */
    private int leftStartColor = 0xFF6CABFF, leftEndColor = 0xFF387FD2;
    private int rightStartColor = 0xFFF64D4D, rightEndColor = 0xFFFB8484;
    /**
     * When true, drawContent turns the two parsed values into shares of their sum. When false,
     * each value is used directly as a fraction of half the content width.
     */
    private boolean showValue;

    public RecentPercentLayout(Context context) {
        super(context);
        initPaints();
    }

    public RecentPercentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RecentPercentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 3dp gives 8.25 + 0.5, which truncates to 8.
     * Returns 0 while context is still unset, which is why initPaints caches the context before
     * calling this.
     */
    private int dpToPx(float dp) {
        if (context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds the left bar from the centre leftward by factor times half the content width. The
     * bottom outer corner sits slantWidth pixels further in than the top one, which gives the
     * slanted end. With contentWidth 200 and factor 0.6, centerX is 100, the top outer corner is
     * at x 40 and the bottom one at 43. A factor of zero or less draws nothing.
     */
    private void drawLeftBar(Canvas canvas, float factor) {
        if (factor <= 0) {
            return;
        }

        int centerX = contentWidth / 2;
        float leftRightX = centerX - centerX * factor;

        leftPath.reset();
        leftPath.moveTo(centerX, paddingTop);
        leftPath.lineTo(leftRightX, paddingTop);

        leftPath.lineTo(leftRightX + slantWidth, paddingTop + barHeight);
        leftPath.lineTo(centerX, paddingTop + barHeight);

        leftPath.close();

        // The gradient spans from the outer top corner to the centre bottom, so it is rebuilt on
        // every draw to match the current bar length.
        leftPaint.setShader(createGradient((int) leftRightX, paddingTop, centerX, paddingTop + barHeight, leftStartColor, leftEndColor));
        canvas.drawPath(leftPath, leftPaint);
    }

    /**
     * Mirror of drawLeftBar: with contentWidth 200 and factor 0.6, the outer top corner is at x
     * 160 and the bottom one at 157.
     */
    private void drawRightBar(Canvas canvas, float factor) {
        if (factor <= 0) {
            return;
        }
        int centerX = contentWidth / 2;
        float rightX = centerX + factor * centerX;
        rightPath.reset();
        rightPath.moveTo(centerX, paddingTop);
        rightPath.lineTo(rightX, paddingTop);
        rightPath.lineTo(rightX - slantWidth, paddingTop + barHeight);
        rightPath.lineTo(centerX, paddingTop + barHeight);
        rightPath.close();

        rightPaint.setShader(createGradient(centerX, paddingTop, (int) rightX, paddingTop + barHeight, rightStartColor, rightEndColor));
        canvas.drawPath(rightPath, rightPaint);
    }

    private void drawContent(Canvas canvas) {
        int top = getPaddingTop();
        int bottom = barHeight;

        Rect rect = new Rect(paddingStart, top, contentWidth - paddingEnd, bottom);

        // Night mode is checked again on every draw, so a theme switch after construction changes
        // the strip colour on the next redraw.
        backgroundPaint.setColor(0xFFE7F0FC);
        if (SkinUpdateManager.getInstance().isNightMode()) {
            backgroundPaint.setColor(0xFF0D0E12);
        }

        canvas.drawRect(rect, backgroundPaint);

        float leftFraction = StringParser.parseFloat(leftValue);
        float rightFraction = StringParser.parseFloat(rightValue);

        // Normalising example: values "3" and "1" become 0.75 and 0.25. A zero sum clears both,
        // which avoids dividing by zero and draws no bars. Without showValue, a value of 1 fills a
        // whole half and larger values reach past the content edges.
        if (showValue) {
            float total = leftFraction + rightFraction;
            if (total == 0) {
                leftFraction = rightFraction = 0f;
            } else {
                leftFraction = leftFraction / total;
                rightFraction = rightFraction / total;
            }
        }

        drawLeftBar(canvas, leftFraction);
        drawRightBar(canvas, rightFraction);
    }

    /**
     * CLAMP repeats the end colours beyond the gradient's two endpoints.
     */
    private LinearGradient createGradient(int left, int top, int right, int bottom, int startColor, int endColor) {
        return new LinearGradient(left, top, right, bottom, startColor, endColor, Shader.TileMode.CLAMP);
    }

    /**
     * Called from every constructor. It caches the context before dpToPx needs it and fixes the
     * slant at 3dp and the bar height at 4dp.
     */
    private void initPaints() {
        context = getContext();
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xFFE7F0FC);
        if (SkinUpdateManager.getInstance().isNightMode()) {
            backgroundPaint.setColor(0xFF0D0E12);
        }
        backgroundPaint.setAntiAlias(true);

        leftPaint = new Paint();
        leftPaint.setAntiAlias(true);

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);


        leftPath = new Path();
        rightPath = new Path();

        slantWidth = dpToPx(3f);
        barHeight = dpToPx(4f);
    }

    public void setGradientColors(int leftStartColor, int leftEndColor, int rightStartColor, int rightEndColor) {
        this.leftStartColor = leftStartColor;
        this.leftEndColor = leftEndColor;
        this.rightStartColor = rightStartColor;
        this.rightEndColor = rightEndColor;
    }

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
        // Padding and content width are refreshed only here, so a padding change affects drawing
        // only after the next layout pass.
        super.onLayout(changed, left, top, right, bottom);

        paddingStart = getPaddingStart();
        paddingTop = getPaddingTop();
        paddingEnd = getPaddingEnd();

        contentWidth = getWidth() - paddingStart - paddingEnd;
    }

    /**
     * Stored as text and parsed by StringParser only when drawing.
     */
    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }
}
