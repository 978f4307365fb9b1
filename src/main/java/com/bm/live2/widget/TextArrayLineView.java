/*
 * Draws a row of labels from a styled text array evenly along one line of a text view. Tick
 * positions are spread over the measured width minus the first label's width, so a last label as
 * wide as the first ends at the right edge. The paint takes the view's text size and color once,
 * at construction.
 */
package com.bm.live2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bm.live2.baselib.R;

import rxhttp.wrapper.utils.LogUtil;

public class TextArrayLineView extends AppCompatTextView {

    /**
     * 第一个标签的宽度
     */
    private float firstLabelWidth = 0F;
    /**
     * 标签内容
     */
    private CharSequence[] labels;
    /**
     * 标签数量
     */
    private int count;
    /**
     * 字体绘制编辑类
     */
    private Paint paint;
    /**
     * 刻度位置
     */
    private int[] tickPositions;
    /**
     * 刻度位置对应的宽度
     */
    private int tickWidth;

    public TextArrayLineView(Context context) {
        this(context, null);
    }

    /**
     * Cached by width and count. When both match it returns at once; otherwise it rebuilds. E.g.
     * width 300, first label 30, 4 labels: step 270 / 3 = 90, positions 0, 90, 180, 270.
     */
    private void updateTickPositions() {
        int drawableWidth = getMeasuredWidth();

        if (drawableWidth <= 0) {
            LogUtil.log("\u672a\u83b7\u53d6\u5230\u5bbd\u5ea6\u6570\u636e");
            return;
        }
        if (count == 0) {
            return;
        }

        Rect textBounds = measureTextBounds(String.valueOf(labels[0]), getTextSize());

        if (textBounds.width() == 0) {
            return;
        }

        // Positions are rebuilt when the label count or the width changes.
        boolean invalidTickPositions = tickPositions == null ||
                tickPositions.length != count || tickWidth != drawableWidth;

        if (invalidTickPositions) {
            tickPositions = new int[count];
            tickWidth = drawableWidth;
        } else {
            return;
        }
        this.firstLabelWidth = textBounds.width();
        float marginValue = (drawableWidth - firstLabelWidth) / ((float) count - 1f);
        for (int i = 0; i < count; i++) {
            tickPositions[i] = (int) (i * marginValue);
        }
    }

    /**
     * Uses a fresh Paint on each call, so the drawing paint's settings are left untouched.
     */
    public Rect measureTextBounds(String text, float textSize) {
        Paint paint = new Paint();
        Rect textBounds = new Rect();
        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        paint.reset();
        return textBounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the TextView's own text is not drawn; only the labels
        // are.
        updateTickPositions();
        if (tickPositions == null) {
            return;
        }

        int backgroundWidth = getMeasuredWidth();
        int backgroundHeight = getMeasuredHeight();
        Drawable background = getBackground();
        if (background != null) {
            background.setBounds(0, 0, backgroundWidth, backgroundHeight);
        }

        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        //起点y坐标计算
        float baseY = ((float)getHeight() - fontMetrics.ascent - fontMetrics.descent)/2;

        for (int i = 0; i < count; i++) {
            canvas.drawText(labels[i].toString(),
                    tickPositions[i], baseY,
                    paint);
        }
    }

    public TextArrayLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextArrayLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.TextArrayLineView);
        labels = typedArray.getTextArray(R.styleable.TextArrayLineView_text_array);
        typedArray.recycle();
        if (labels == null) {
            labels = new CharSequence[0];
        }
        this.count = labels.length;
        paint = new Paint();
        // onDraw draws every label with this paint.
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
    }
}
