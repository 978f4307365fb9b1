/*
 * Draws a ring split between two values, with a title above it and each value printed beside it.
 * The constructor reads the FootballMatchArcView styleable attributes first and builds the paints
 * afterwards, because initPaints copies the radius, stroke width, title colour and title size that
 * readAttributes sets. onDraw works around the view centre. When both values are zero or less it
 * draws a grey placeholder ring with zeros. setTitle is the only public way to change anything
 * after construction.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bm.live2.score.R;

public class BasketballMatchArcView extends View {
    private int leftColor;
    private int rightColor;
    private RectF arcRect;
    private Paint textPaint;
    private Paint arcPaint;
    private String title;
    private int titleColor;
    private int valueColor;
    private float titleSize;
    /**
     * Sets both the ring size and how far the title and values sit from the centre.
     */
    private float radius;
    private float strokeWidth;
    private float leftValue = 0;
    private float rightValue = 0;

    public BasketballMatchArcView(Context context) {
        this(context, null);
    }

    public BasketballMatchArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasketballMatchArcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        arcPaint = new Paint();
        textPaint = new Paint();
        title = "title";
        leftValue = 0;
        rightValue = 0;
        // Must run before initPaints, or the paints and arcRect would be built from zero sizes.
        // The TypedArray is recycled as soon as all values are read.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FootballMatchArcView, defStyle, 0);
        readAttributes(ta);
        ta.recycle();
        initPaints();
    }

    /**
     * Adds 0.5 to the scaled value and keeps the float, so 13dp at density 2 gives 26.5px.
     */
    private float dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    private float spToPx(float sp) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    /**
     * Any attribute that is not set falls back to a default: 11sp title, 13dp radius, 4dp stroke,
     * and colours from the app's colour resources.
     */
    protected void readAttributes(TypedArray ta) {
        // getString returns null when arc_title is absent, in which case the constructor's
        // placeholder is kept.
        String attrTitle = ta.getString(R.styleable.FootballMatchArcView_arc_title);
        if (attrTitle != null) {
            title = attrTitle;
        }
        titleColor = ta.getColor(R.styleable.FootballMatchArcView_arc_title_color, ContextCompat.getColor(getContext(), R.color.color_1e1e1e));
        titleSize = ta.getDimension(R.styleable.FootballMatchArcView_arc_title_size, spToPx(11));
        radius = ta.getDimension(R.styleable.FootballMatchArcView_arc_radio, dpToPx(13));
        strokeWidth = ta.getDimension(R.styleable.FootballMatchArcView_arc_width, dpToPx(4));
        leftColor = ta.getColor(R.styleable.FootballMatchArcView_arc_left_color, ContextCompat.getColor(getContext(), R.color.color_e9eaeb));
        rightColor = ta.getColor(R.styleable.FootballMatchArcView_arc_right_color, ContextCompat.getColor(getContext(), R.color.color_ff6b00));
        // Read as integers but stored as float; onDraw draws them back as integers.
        leftValue = ta.getInteger(R.styleable.FootballMatchArcView_arc_left_value, 0);
        rightValue = ta.getInteger(R.styleable.FootballMatchArcView_arc_right_value, 0);
        valueColor = ta.getColor(R.styleable.FootballMatchArcView_arc_value_color, ContextCompat.getColor(getContext(), R.color.color_1e1e1e));

    }

    /**
     * arcRect is centred on (0,0) because onDraw moves the origin to the view centre. The blue arc
     * colour is always replaced in onDraw before anything is drawn.
     */
    protected void initPaints() {
        arcPaint.setColor(0xFF0000FF);
        arcPaint.setStrokeCap(Paint.Cap.BUTT);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setAntiAlias(true);

        textPaint.setColor(titleColor);
        textPaint.setStrokeWidth(dpToPx(4));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(titleSize);
        textPaint.setAntiAlias(true);
        arcRect = new RectF(-radius, -radius, radius, radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centre is shifted 5dp down, which leaves room for the title above the ring.
        canvas.translate(getWidth()/2, getHeight()/2 + dpToPx(5));
        float sweepAngle = 0;
        arcPaint.setColor(leftColor);
        // When both values are zero the share formula would divide by zero, so that case uses the
        // placeholder branch.
        if (leftValue > 0 || rightValue > 0) {
            // Left share in degrees, e.g. left 30 and right 10 give 30 / 40 * 360 = 270.
            sweepAngle = leftValue * 1 / (leftValue + rightValue) * 360;
            // A negative sweep goes counter-clockwise from the top, so the left share grows over
            // the left side.
            canvas.drawArc(arcRect, -90, -(sweepAngle), false, arcPaint);
            arcPaint.setColor(rightColor);
            // The right colour goes clockwise from the top for the remaining angle plus 1 degree,
            // e.g. 90 + 1 = 91, so no gap shows where the two arcs meet.
            canvas.drawArc(arcRect, -90, -0 + (360 - sweepAngle) + 1, false, arcPaint);

            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(titleColor);
            // Title is centred, with its baseline 9dp above the top of the ring.
            canvas.drawText(title, 0, -(radius + dpToPx(9)), textPaint);

            textPaint.setColor(valueColor);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // The cast drops any fraction. The number ends 10dp left of the ring, with its
            // baseline 4dp below the centre.
            canvas.drawText(String.valueOf((int) leftValue), -(radius + dpToPx(10)),  dpToPx(4), textPaint);

            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(String.valueOf((int) rightValue), radius + dpToPx(10), dpToPx(4), textPaint);

        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(titleColor);
            canvas.drawText(title, 0, -(radius + dpToPx(9)), textPaint);

            textPaint.setColor(valueColor);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText("0", -(radius + dpToPx(10)),  dpToPx(4), textPaint);

            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("0", radius + dpToPx(10), dpToPx(4), textPaint);

            // Placeholder ring: each half gets a different grey, so the ring still shows without
            // data.
            arcPaint.setColor(Color.parseColor("#E9EAEB"));
            canvas.drawArc(arcRect, -90, -180, false, arcPaint);
            arcPaint.setColor(Color.parseColor("#DCDCDC"));
            canvas.drawArc(arcRect, -90, 180, false, arcPaint);
        }

    }

    /**
     * invalidate schedules a redraw with the new title.
     */
    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }
}
