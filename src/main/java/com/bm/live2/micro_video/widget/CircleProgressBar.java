/*
 * Draws a circular progress indicator with three parts. A background circle, a clockwise arc
 * starting at the top covering currentProgress/maxProgress of 360 degrees, and the same share as
 * centered percent text. Colors, ring width, text size and both progress values come from XML
 * attributes, with the field values as defaults. onMeasure stores the measured width, and onDraw
 * takes both x and y sizes from that width alone. setCurrentProgress schedules a redraw with the
 * new value.
 */
package com.bm.live2.micro_video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.information.R;

public class CircleProgressBar extends View {
    private Context context;
    // 测量宽度
    private int measuredWidth;

    // 圈的颜色
    private int ringColor = 0xff00ff00;

    // 圈的进度颜色
    private int ringProgressColor = 0xffff0000;

    // 圈的宽度
    private int ringWidth = 10;

    // 圈内文字大小和颜色
    private int textSize = 20;
    private int textColor = 0xff0000ff;

    // 进度相关
    private int currentProgress = 0;
    private int maxProgress = 100;

    private Paint paint;
    private RectF ringBounds;
    private Rect textBounds;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        ringColor = typedArray.getColor(R.styleable.CircleProgressBar_ringColor, ringColor);
        ringProgressColor = typedArray.getColor(R.styleable.CircleProgressBar_ringProgressColor, ringProgressColor);
        // The default of 10 is treated as dp and converted to pixels; an XML value is used as
        // getDimension returns it, already in pixels.
        ringWidth = (int) typedArray.getDimension(R.styleable.CircleProgressBar_ringWidth, dipToPx(ringWidth));

        textSize = (int) typedArray.getDimension(R.styleable.CircleProgressBar_textSize, dipToPx(textSize));
        textColor = typedArray.getColor(R.styleable.CircleProgressBar_textColor, textColor);

        currentProgress = typedArray.getInt(R.styleable.CircleProgressBar_currentProgress, currentProgress);
        maxProgress = typedArray.getColor(R.styleable.CircleProgressBar_maxProgress, maxProgress);

        typedArray.recycle();

        // One Paint serves the ring, the arc and the text, so onDraw sets style, width and color
        // before each use.
        paint = new Paint();

        paint.setAntiAlias(true);

        // Allocated once and refilled by getTextBounds on every draw.
        textBounds = new Rect();
    }

    private int dipToPx(int dip) {
        // DisplayMetrics.density = dpi / 160; px = dp * density
        float density = context.getResources().getDisplayMetrics().density;
        // The +0.5 rounds to the nearest pixel. At density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so
        // 28 px.
        return (int) (dip * density + 0.5f);
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        // The radius is half the width minus half the stroke, because the stroke is centered on
        // the path. With width 200 and ring 10 the radius is 95, and the stroke covers 90 to 100,
        // inside the view.
        paint.setColor(ringColor);

        // 画圆环
        canvas.drawCircle(
                measuredWidth / 2,
                measuredWidth / 2,
                measuredWidth / 2 - ringWidth / 2,
                paint
        );

        // 画圆弧
        ringBounds = new RectF(
                ringWidth / 2,
                ringWidth / 2,
                measuredWidth - ringWidth / 2,
                measuredWidth - ringWidth / 2
        );

        paint.setColor(ringProgressColor);
        // 270 degrees is twelve o'clock, and the sweep runs clockwise. Integer math multiplies
        // first: progress 25 of 100 gives 360*25/100 = 90 degrees, and the text line gives 1 of 3
        // as 33%. maxProgress must be nonzero, since both lines divide by it.
        canvas.drawArc(ringBounds, 270, 360 * currentProgress / maxProgress, false, paint);

        // 画文字
        String text = 100 * currentProgress / maxProgress + "%";
        paint.setColor(textColor);
        paint.setTextSize(textSize);

        // Stroke width 0 so the measured text bounds match the filled text drawn below.
        paint.setStrokeWidth(0);
        paint.getTextBounds(text, 0, text.length(), textBounds);

        paint.setStyle(Paint.Style.FILL);
        // Shifts left by half the text width and puts the baseline half the text height below the
        // center, which centers the text in the ring.
        canvas.drawText(text, measuredWidth / 2 - textBounds.width() / 2, measuredWidth / 2 + textBounds.height() / 2, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width is kept, so the measured height plays no part in drawing.
        measuredWidth = getMeasuredWidth();
    }

    /**
     * Values above maxProgress are not clamped and show a percent over 100.
     */
    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    /**
     * Does not request a redraw; the new maximum appears on the next onDraw.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }
}
