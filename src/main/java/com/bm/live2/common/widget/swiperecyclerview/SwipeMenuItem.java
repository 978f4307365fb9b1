package com.bm.live2.common.widget.swiperecyclerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** One button of a row's swipe menu: its size, background, text and text colour. */
public class SwipeMenuItem {

    private final Context context;
    private int width;
    private int height;
    private Drawable background;
    private String text;
    private int textColor;
    private int textSize = 16;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public int getWidth() {
        return width;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public Drawable getBackground() {
        return background;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        background = new ColorDrawable(color);
        return this;
    }

    public String getText() {
        return text;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /** Text size in sp. */
    public int getTextSize() {
        return textSize;
    }

    public SwipeMenuItem setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }
}
