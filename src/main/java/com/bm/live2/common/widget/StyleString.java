/*
 * A value object that carries a string with drawing settings: size, colours, alignment, offsets,
 * stroke, cell width, paddings, translations and corner radius. Chained setters write the settings
 * and getters read them. Of its CharSequence methods, only length and toString reflect the text,
 * and both treat a null text as empty.
 */
package com.bm.live2.common.widget;

import android.graphics.Paint;

import androidx.annotation.NonNull;

public class StyleString implements CharSequence {
    //文字
    private String text;
    //文字大小
    private int textSize;
    //文字颜色背景颜色
    private int textColor, backgroundColor;
    //文字方向
    private Paint.Align align;
    //文字偏移
    private int topOffset, leftOffset, bottomOffset, rightOffset;
    //文字空心
    private int strokeColor, strokeWidth;
    //单元格宽度、内边距、平移与背景圆角（MultTextView 绘制时读取）
    private int itemWidth, paddingLeft, paddingRight, translationLeft, translationRight, radius;

    /**
     * Fields that are not passed in keep their Java defaults: colours and offsets are 0, and align
     * is null.
     */
    public StyleString(String text, int textSize) {
        this.text = text;
        this.textSize = textSize;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public int getLeftOffset() {
        return leftOffset;
    }

    public int getBottomOffset() {
        return bottomOffset;
    }

    public int getRightOffset() {
        return rightOffset;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Align stays null until this is called.
     */
    public StyleString setAlign(Paint.Align align) {
        this.align = align;
        return this;
    }

    public StyleString setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
        return this;
    }

    /**
     * @return the character count of text
     */
    @Override
    public int length() {
        // A null text counts as length 0.
        return text == null ? 0 : text.length();
    }

    public StyleString setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
        return this;
    }

    public StyleString setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
        return this;
    }

    public StyleString setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public StyleString setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public StyleString(String text) {
        this.text = text;
    }

    public StyleString() {
        // The field is assigned to itself, so the text stays null, length returns 0 and toString
        // returns "".
        this.text = text;
    }

    public StyleString setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    //字符访问未实现，始终返回 '\0'
    @Override
    public char charAt(int index) {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        // A null text is returned as an empty string, so callers never get null.
        return text == null ? "" : text;
    }

    //未实现，始终返回 null
    @NonNull
    @Override
    public CharSequence subSequence(int start, int end) {
        return null;
    }

    public StyleString setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /** The background colour MultTextView fills the cell with; 0 keeps the view's own. */
    public int getBgColor() {
        // Reads the same field as getBackgroundColor.
        return backgroundColor;
    }

    /** The cell width; below 1 MultTextView gives the cell its share of the free width. */
    public int getItemWidth() {
        return itemWidth;
    }

    public StyleString setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        return this;
    }

    /** The cell width, as the score tables set it. */
    public StyleString setWidth(int width) {
        // Delegates to setItemWidth, so both setters write the same field.
        return setItemWidth(width);
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getTranslationLeft() {
        return translationLeft;
    }

    public int getTranslationRight() {
        return translationRight;
    }

    public int getRadius() {
        return radius;
    }
}
