// Stand-in for FlycoTabLayout (com.flyco.tablayout, the app's customized fork): widget.MsgView,
// the badge (unread count or dot) shown on a tab.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Keeps the badge's fill colour, stroke and corner radius in one GradientDrawable but ignores the
 * XML attributes it is given, unlike FlycoTabLayout's MsgView, which reads its mv_ style
 * attributes.
 */
public class MsgView extends AppCompatTextView {
    private final GradientDrawable shape = new GradientDrawable();
    private int backgroundColor = 0xFFFD481F;
    private int strokeColor = 0xFFFFFFFF;
    private int strokeWidth;
    private int cornerRadius = -1;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setSingleLine(true);
        applyShape();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        applyShape();
    }

    /** Corner radius in px; below 0 rounds to half the height. */
    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        applyShape();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        applyShape();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        applyShape();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (cornerRadius < 0) applyShape();
    }

    private void applyShape() {
        shape.setColor(backgroundColor);
        shape.setCornerRadius(cornerRadius >= 0 ? cornerRadius : getHeight() / 2f);
        shape.setStroke(strokeWidth, strokeColor);
        setBackground(shape);
    }
}
