package com.bm.live2.information.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;

/**
 * @description :文字上下居中
 */
public class VerticalCenterSpan extends ReplacementSpan {

    //内边距
    private int paddingStart = AppUtils.getDimensionOffset(R.dimen.dp_4);
    /**
     * The same padding on each side is added both to the measured width and to the background
     * width.
     */
    private int paddingEnd = AppUtils.getDimensionOffset(R.dimen.dp_4);
    private float textSize;
    private Drawable background;
    private int textColor;


    public VerticalCenterSpan(float textSize) {
        this.textSize = textSize;
    }

    public VerticalCenterSpan(float textSize, int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public VerticalCenterSpan(float textSize, int textColor, Drawable background) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.background = background;
    }


    /**
     * 设置宽度
     * @param paint 页面文本画笔
     * @param text 整个字符串内容
     * @param start 代表CharSequence text中这个Span开始的索引
     * @param end 代表CharSequence text中这个Span结束的索引
     * @param fontMetricsInt 判断文字高低的参数
     * @return 宽度
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        CharSequence charSequence = text.subSequence(start, end);
        // getSize and draw both set the same text size on the paint, so the drawn width matches
        // the measured width.
        paint.setTextSize(textSize);
        // fontMetricsInt is left untouched, so this span does not change the line height.
        return (int) paint.measureText(charSequence.toString()) + paddingStart + paddingEnd;
    }

    /**
     * 绘制出来
     * @param canvas 画布
     * @param text 整个字符串内容
     * @param start 代表CharSequence text中这个Span开始的索引
     * @param end 代表CharSequence text中这个Span结束的索引
     * @param x 水平方向开始绘制的X坐标，左边缘
     * @param top top
     * @param y 当前文本行绘制的y坐标
     * @param bottom bottom
     * @param paint 画笔
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        CharSequence charSequence = text.subSequence(start, end);
        paint.setTextSize(textSize);
        if (background != null) {
            // The background covers the full line height from top to bottom, with the same width
            // that getSize returns.
            background.setBounds((int) x, top, (int) (x + paint.measureText(charSequence.toString())) + paddingEnd + paddingStart, bottom);
            background.draw(canvas);
        }
        // A color of 0 means unset and falls back to the fixed default, so fully transparent black
        // cannot be chosen.
        if (textColor != 0) {
            paint.setColor(textColor);
        } else {
            paint.setColor(0xffe3ac72);
        }


        //获取字符串上下居中的Y坐标
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // The offset between the text center and the line center. For example, y=40, ascent=-30,
        // descent=8, top=0 and bottom=50 give 29-25=4, so the baseline is drawn at 36.
        float textBaseY = (fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2.0f - (bottom + top) / 2.0f;

        canvas.drawText(charSequence.toString(), x + paddingStart, y - textBaseY, paint);
    }
}
