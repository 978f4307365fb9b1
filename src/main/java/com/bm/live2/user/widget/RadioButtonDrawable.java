/*
 * A RadioButton that shows left, top and right compound drawables at sizes taken from the
 * TextDrawable styleable attributes. The sizes are applied as bounds in onMeasure, and the
 * drawables are attached with setCompoundDrawables in onDraw, so each drawable needs a measure
 * pass to get its size. The setters only replace a drawable and call invalidate; they never change
 * the stored sizes, so a drawable set in code keeps the size stored for its side, or its own size
 * when that is 0.
 */
package com.bm.live2.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.user.R;

public class RadioButtonDrawable extends RadioButton {

    private Drawable drawableLeft;
    private Drawable drawableRight;
    private Drawable drawableTop;
    /**
     * Kept for the resource-id setters, which load drawables through it.
     */
    private Context context;

    private int leftWidth;
    private int leftHeight;
    private int rightWidth;
    private int rightHeight;
    private int topWidth;
    private int topHeight;

    /**
     * No attributes are read here, so every drawable is null and every size is 0; a drawable set
     * later is drawn at its own size.
     */
    public RadioButtonDrawable(Context context) {
        super(context);
        this.context = context;
    }

    public RadioButtonDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
    }

    public RadioButtonDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled in finally, so it is released even if a read throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextDrawable);
        try {
            drawableLeft = typedArray.getDrawable(R.styleable.TextDrawable_leftDrawable);
            drawableRight = typedArray.getDrawable(R.styleable.TextDrawable_rightDrawable);
            drawableTop = typedArray.getDrawable(R.styleable.TextDrawable_topDrawable);
            // Sizes are read only for drawables given in XML, each defaulting to 20dp. For the
            // other drawables the size stays 0 and the drawable's own size is used.
            if (drawableLeft != null) {
                // getDimensionPixelOffset truncates the dimension to whole pixels, and the 20dp
                // default is converted by DisplayUtil.dpToPx.
                leftWidth = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_leftDrawableWidth, DisplayUtil.dpToPx(20.0F));
                leftHeight = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_leftDrawableHeight, DisplayUtil.dpToPx(20.0F));
            }
            if (drawableRight != null) {
                rightWidth = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_rightDrawableWidth, DisplayUtil.dpToPx(20.0F));
                rightHeight = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_rightDrawableHeight, DisplayUtil.dpToPx(20.0F));
            }
            if (drawableTop != null) {
                topWidth = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_topDrawableWidth, DisplayUtil.dpToPx(20.0F));
                topHeight = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_topDrawableHeight, DisplayUtil.dpToPx(20.0F));
            }
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bottom slot is always null. The bounds used are the ones set by the most recent
        // onMeasure.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // setCompoundDrawables uses each drawable's own bounds, so they are set here from 0,0 to
        // the configured width and height, or the drawable's own size where none is configured.
        fitBounds(drawableLeft, leftWidth, leftHeight);
        fitBounds(drawableRight, rightWidth, rightHeight);
        fitBounds(drawableTop, topWidth, topHeight);
    }

    /**
     * A configured size above 0 wins; otherwise the drawable's intrinsic size is used. Example:
     * width 0 with an intrinsic width of 48 gives 48, and a width of 60 gives 60. The left and top
     * edges are always 0.
     */
    private static void fitBounds(Drawable drawable, int width, int height) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width > 0 ? width : drawable.getIntrinsicWidth(), height > 0 ? height : drawable.getIntrinsicHeight());
        }
    }

    /**
     * Replaces the top drawable, not the left or right one.
     */
    public void setDrawable(Drawable drawable) {
        drawableTop = drawable;
        invalidate();
    }

    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
        invalidate();
    }

    public void setDrawableRight(Drawable drawableRight) {
        this.drawableRight = drawableRight;
        invalidate();
    }

    public void setDrawableTop(int resId) {
        // Uses the single-argument Resources.getDrawable, which loads the drawable without a
        // theme.
        drawableTop = context.getResources().getDrawable(resId);
        invalidate();
    }

    public void setDrawableLeft(int resId) {
        drawableLeft = context.getResources().getDrawable(resId);
        invalidate();
    }

    public void setDrawableRight(int resId) {
        drawableRight = context.getResources().getDrawable(resId);
        invalidate();
    }
}
