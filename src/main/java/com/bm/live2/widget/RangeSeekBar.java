/*
 * Draws a horizontal track with highlighted spans, each capped by a thumb drawable at both ends,
 * and a row of text marks spaced evenly beneath it. The constructor reads sizes, colors, mark
 * texts and the min/max value scale from styled attributes. setProgress(List) rewrites each span
 * from that scale into a 0..1 fraction in place and stores the list. onDraw then recomputes tick
 * positions from the measured width and maps fractions onto pixels, offset by half the first
 * mark's width so the outer labels stay inside the view.
 */
package com.bm.live2.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.LogUtil;

public class RangeSeekBar extends View {

    /**
     * One span of the bar. It is given on the progressMin..progressMax scale; after setProgress it
     * holds fractions of that scale, which is what onDraw reads.
     */
    public static class Range {

        public Range(float start, float end) {
            this.start = start;
            this.end = end;
        }

        /**
         * 起始进度
         */
        public float start;

        /**
         * 结束进度
         */
        private float end;
    }



    /**
     * 第一个标签的文字边界
     */
    private Rect textBounds = new Rect();
    /**
     * Width of the first mark's text bounds, or 0 with no marks. It is taken off the tick span so
     * labels centered on the end ticks fit, and halfLabelWidth is the x offset of tick 0.
     */
    private float labelWidth;
    private float halfLabelWidth;
    /**
     * Smallest span, on the value scale, that setProgress lets a range keep; narrower ranges are
     * widened toward the side with more room.
     */
    private float minRange = 0;

    /**
     * Spans as 0..1 fractions; setProgress(List) stores the caller's list object itself here.
     */
    private List<Range> ranges = new ArrayList<>();

    private GradientDrawable progressDrawable;
    private GradientDrawable progressDefaultDrawable;

    /**
     * 进度条高度
     */
    private int progressHeight;
    /**
     * 滑块设置
     */
    private Drawable thumbDrawable;
    private int thumbHeight;
    private int thumbWidth;
    /**
     * 标签内容
     */
    private CharSequence[] markTexts;
    /**
     * 标签数量
     */
    private int markCount;
    /**
     * 标签字体颜色
     */
    private int markTextColor;
    /**
     * 标签字体与进度条的距离
     */
    private int markTextMargin;
    /**
     * 标签字体大小
     */
    private int markTextSize;
    /**
     * 字体绘制编辑类
     */
    private Paint paint;
    /**
     * 刻度位置
     */
    private int[] tickPositions;

    private float progressMin;
    private float progressMax;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Spreads markCount x positions evenly over the measured width minus labelWidth, the first at
     * 0 and the last at that width. E.g. width 400, labelWidth 40, 4 marks: step 360 / 3 = 120,
     * positions 0, 120, 240, 360. With one mark the step is infinite, 0 times it is NaN, and the
     * cast gives 0. It returns before measure, with no marks, or when the first label has zero
     * width, leaving any earlier positions as they were.
     */
    private void updateTickPositions() {
        float drawableWidth = getMeasuredWidth()
                - labelWidth;

        if (drawableWidth <= 0) {
            LogUtil.log("\u672a\u83b7\u53d6\u5230\u5bbd\u5ea6\u6570\u636e");
            return;
        }
        if (markCount == 0) {
            return;
        }

        if (textBounds.width() == 0) {
            return;
        }

        // The array is allocated only while it is missing or its length differs from
        // markCount. Positions are recomputed on every call, so a later width change is followed.
        boolean invalidTickPositions = tickPositions == null ||
                tickPositions.length != markCount;

        if (invalidTickPositions) {
            tickPositions = new int[markCount];
        }

        float marginValue = drawableWidth / (markCount - 1f);
        for (int i = 0; i < markCount; i++) {
            tickPositions[i] = (int) (i * marginValue);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateTickPositions();

        float progressHalfHeight = (float) progressHeight / 2;
        float thumbHalfHeight = (float) thumbHeight / 2;
        float thumbHalfWidth = (float) thumbWidth / 2;

        float progressRight;

        // progressRight is the pixel span that a fraction of 1 covers. E.g. width 400, labelWidth
        // 40, thumbWidth 12: the label case applies, progressRight is 360, and the track runs from
        // 20 to 380.
        if (halfLabelWidth > thumbHalfWidth) {
            progressRight = getWidth() - labelWidth;
        } else {
            progressRight = getWidth() - thumbHalfWidth;
        }


        // 进度条与滑块共用的垂直中心线
        float centerY;

        // The taller of thumb and track sets the center line, so both sit in a top band of that
        // height with the marks below.
        if (thumbHeight > progressHeight) {
            centerY = thumbHalfHeight;
        } else {
            centerY = progressHalfHeight;
        }

        int progressTop = (int) (centerY - progressHalfHeight);
        int progressBottom = (int) (progressHalfHeight + centerY);

        progressDefaultDrawable.setBounds((int) Math.max(halfLabelWidth, thumbHalfWidth),
                progressTop, (int) (halfLabelWidth > thumbHalfWidth
                        ? progressRight + halfLabelWidth : progressRight), progressBottom);
        progressDefaultDrawable.draw(canvas);

        if (ranges != null) {
            for (Range range : ranges) {
                // Fraction to pixels, e.g. 0.6 * 360 + 20 = 236. In the label case this uses the
                // same offset as the labels, so 0 and 1 fall on the first and last ticks.
                float startX = (range.start * progressRight + halfLabelWidth);
                float endX = (range.end * progressRight + halfLabelWidth);

                progressDrawable.setBounds((int) startX,
                        progressTop, (int) endX, progressBottom);
                progressDrawable.draw(canvas);

                int thumbTop = (int) (centerY - thumbHalfHeight);
                int thumbBottom = (int) (centerY + thumbHalfHeight);

                thumbDrawable.setBounds((int) (startX - thumbHalfWidth),
                        thumbTop,
                        (int) (startX + thumbHalfWidth), thumbBottom);
                thumbDrawable.draw(canvas);

                thumbDrawable.setBounds((int) (endX - thumbHalfWidth),
                        thumbTop,
                        (int) (endX + thumbHalfWidth), thumbBottom);
                thumbDrawable.draw(canvas);

            }
        }

        paint.setColor(markTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();

        // The baseline sits below the taller of track and thumb by markTextMargin plus
        // ascent-minus-descent (ascent is negative). onMeasure reserves the same band plus the
        // first label's height.
        float markTextY = Math.max(progressHeight, thumbHeight) +
                markTextMargin - fm.ascent - fm.descent;

        // If no tick positions have been computed yet, labels are skipped, but the track and spans
        // above are already drawn.
        markCount = markTexts.length;
        if (tickPositions == null) {
            return;
        }
        for (int i = 0; i < markCount; i++) {
            canvas.drawText(markTexts[i].toString(),
                    tickPositions[i] + halfLabelWidth, markTextY,
                    paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, Math.max(progressHeight, thumbHeight)
                + markTextMargin + textBounds.height());
    }

    /**
     * Each range is converted in place before the list is stored, so the caller's Range objects
     * end up holding fractions. A range outside the scale throws partway through, leaving earlier
     * entries converted and the stored list unchanged.
     */
    public void setProgress(List<Range> progress) {
        if (progress == null || progress.size() == 0) {
            ranges = new ArrayList<>();
            invalidate();
            return;
        }

        for (Range i : progress) {
            setProgress(i);
        }

        ranges = progress;

        invalidate();
    }

    public RangeSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        ColorStateList progressColor = typedArray.getColorStateList(R.styleable.RangeSeekBar_progress_color);
        ColorStateList progressDefaultColor = typedArray.getColorStateList(R.styleable.RangeSeekBar_progress_default_color);
        progressHeight = typedArray.getDimensionPixelSize(R.styleable.RangeSeekBar_progress_height, 12);
        thumbDrawable = typedArray.getDrawable(R.styleable.RangeSeekBar_thumb_drawable);
        thumbHeight =  typedArray.getDimensionPixelSize(R.styleable.RangeSeekBar_thumb_height, 12);
        thumbWidth = typedArray.getDimensionPixelSize(R.styleable.RangeSeekBar_thumb_width, 12);
        markTextColor = typedArray.getColor(R.styleable.RangeSeekBar_mark_text_color, Color.GRAY);
        markTextMargin = typedArray.getDimensionPixelSize(R.styleable.RangeSeekBar_mark_text_margin, 19);
        markTextSize = typedArray.getDimensionPixelSize(R.styleable.RangeSeekBar_mark_text_size, 12);
        markTexts = typedArray.getTextArray(R.styleable.RangeSeekBar_mark_text_array);
        progressMin = typedArray.getInt(R.styleable.RangeSeekBar_progress_min, 0);
        progressMax = typedArray.getInt(R.styleable.RangeSeekBar_progress_max, 100);
        typedArray.recycle();
        paint = new Paint();
        if (markTexts == null) {
            markTexts = new CharSequence[0];
        }
        markCount = markTexts.length;

        paint = new Paint();
        paint.setTextSize(markTextSize);
        // Only the first label is measured. With no labels both widths stay 0, and
        // updateTickPositions returns early.
        if (markCount != 0) {
            paint.getTextBounds(markTexts[0].toString(), 0, markTexts[0].length(), textBounds);
            labelWidth = textBounds.width();
            halfLabelWidth = labelWidth / 2;
        }
        progressDrawable = new GradientDrawable();
        if (progressColor != null) {
            progressDrawable.setColor(progressColor);
            progressDrawable.setCornerRadius((float) progressHeight /  2);
        }
        progressDefaultDrawable = new GradientDrawable();
        if (progressDefaultColor != null) {
            progressDefaultDrawable.setColor(progressDefaultColor);
            progressDefaultDrawable.setCornerRadius((float) progressHeight /  2);
        }

        // In the layout editor two sample spans are shown, 0..15 and 60..75, which become
        // 0.0..0.15 and 0.6..0.75 on the default 0..100 scale.
        if (isInEditMode()) {
            List<Range> test = new ArrayList<>();
            test.add(new Range(0, 15));
            test.add(new Range(60, 75));
            setProgress(test);
        }
    }

    /**
     * Orders, widens, checks and scales one range in place; a reversed start and end are swapped
     * first.
     */
    private void setProgress(Range ranges) {
        float originalStart = ranges.start;
        ranges.start = Math.min(originalStart, ranges.end);
        ranges.end = Math.max(originalStart, ranges.end);

        //最小范围
        if (ranges.end - ranges.start < minRange) {
            // E.g. scale 0..100, minRange 10, range 95..98: 95 > 2, so start becomes 88.
            if ((ranges.start - progressMin) > (progressMax - ranges.end)) {
                ranges.start = ranges.end - minRange;
            } else {
                ranges.end = ranges.start + minRange;
            }
        }

        // Bounds are checked after widening, so widening past either end of the scale also throws.
        if (ranges.start < progressMin) {
            throw new IllegalArgumentException("setProgress() min < (preset min - offsetValue) ."
                    + " #min:" + ranges.start + " #preset min:" + ranges.end);
        }
        if (ranges.end > progressMax) {
            throw new IllegalArgumentException("setProgress() max > (preset max - offsetValue) ."
                    + " #max:" + ranges.end + " #preset max:" + ranges.end);
        }

        // E.g. 60 on a 0..100 scale becomes 0.6.
        float pMax = progressMax - progressMin;
        ranges.start = Math.abs(ranges.start - progressMin) / pMax;
        ranges.end = Math.abs(ranges.end - progressMin)  / pMax;

    }
}
