/*
 * A LinearLayout drawn as a bubble, handing all shape and padding work to a BubbleImpl. Padding
 * set on the layout goes to BubbleImpl as content padding. BubbleImpl then writes the real
 * padding, with the arrow room added, back through setSuperPadding, which goes straight to View.
 * Every layout pass rebuilds the background at the new size.
 */
package com.bm.live2.common.widget.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A LinearLayout drawn as a speech bubble (see {@link BubbleImpl}). */
public class BubbleLinearLayout extends LinearLayout implements BubbleStyle, BubbleCallback {

    private final BubbleImpl bubbleImpl = new BubbleImpl();

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // By this point View's constructor has already stored any XML padding directly, so init
        // reads that padding as the content padding.
        bubbleImpl.init(this, context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The background is rebuilt on every layout, even if the size is unchanged, so that a
        // TargetCenter arrow follows its target.
        bubbleImpl.updateDrawable(r - l, b - t, true);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // called by the View constructor before the bubble exists
        if (bubbleImpl == null) {
            super.setPadding(left, top, right, bottom);
        } else {
            // The value is stored as content padding, and BubbleImpl adds the arrow height before
            // applying it.
            bubbleImpl.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void setSuperPadding(int left, int top, int right, int bottom) {
        // This calls View's setPadding directly; going through this class's own override would
        // hand the values back to BubbleImpl.
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public int getSuperPaddingLeft() {
        // This returns the real padding, so after init it includes the arrow room on the arrow's
        // side.
        return super.getPaddingLeft();
    }

    @Override
    public int getSuperPaddingTop() {
        return super.getPaddingTop();
    }

    @Override
    public int getSuperPaddingRight() {
        return super.getPaddingRight();
    }

    @Override
    public int getSuperPaddingBottom() {
        return super.getPaddingBottom();
    }

    @Override
    public void setArrowDirection(ArrowDirection direction) {
        // Changing the direction moves the arrow room to the new side's padding as well as
        // redrawing the shape.
        bubbleImpl.setArrowDirection(direction);
    }

    @Override
    public void setArrowPosPolicy(ArrowPosPolicy policy) {
        bubbleImpl.setArrowPosPolicy(policy);
    }

    @Override
    public void setArrowPosDelta(float delta) {
        bubbleImpl.setArrowPosDelta(delta);
    }

    @Override
    public void setArrowTo(View view) {
        bubbleImpl.setArrowTo(view);
    }

    public void setFillColor(int color) {
        bubbleImpl.setFillColor(color);
    }

    public void setCornerRadius(float radius) {
        bubbleImpl.setCornerRadius(radius);
    }
}
