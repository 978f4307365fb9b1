/*
 * A skinnable TextView that hands bubble setup, drawable sizing and padding to a private
 * BubbleImpl helper. The constructors chain down to the three-argument form, which runs the
 * superclass constructor and then initBubble, so the helper is initialized with this view after
 * the view itself exists. After each layout pass the helper receives the new width and height.
 * setPadding routes padding through the helper once it exists, and the setSuperPadding and
 * getSuperPadding methods expose the inherited TextView padding without passing through that
 * override.
 */
package com.bm.live2.common.widget.bubbleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.zalsabex.supportappcompat.widget.SkinCompatTextView;

/**
 * 气泡 TextView
 */
@SuppressLint("AppCompatCustomView")
public class BubbleTextView extends SkinCompatTextView implements BubbleStyle, BubbleCallback {

    /**
     * Field initializers run only after the superclass constructor returns, so this is still null
     * during super(...), which is why setPadding checks for null despite the final modifier.
     */
    private final BubbleImpl bubbleImpl = new BubbleImpl();

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so bubbleImpl is already assigned and the view is fully constructed
        // when the helper reads its attributes.
        initBubble(context, attrs);
    }

    private void initBubble(Context context, AttributeSet attrs) {
        bubbleImpl.init(this, context, attrs);
    }

    @Override
    public void setSuperPadding(int left, int top, int right, int bottom) {
        // Calls the inherited setPadding directly, skipping this class's override, so calling it
        // never goes back into bubbleImpl.
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public int getSuperPaddingBottom() {
        return super.getPaddingBottom();
    }

    @Override
    public int getSuperPaddingLeft() {
        return super.getPaddingLeft();
    }

    @Override
    public int getSuperPaddingRight() {
        return super.getPaddingRight();
    }

    @Override
    public int getSuperPaddingTop() {
        return super.getPaddingTop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Hands the helper the laid-out size, e.g. left 10 and right 110 give a width of 100; the
        // third argument is true on every layout pass.
        bubbleImpl.updateDrawable(right - left, bottom - top, true);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The super constructor may call setPadding before bubbleImpl is assigned
        if (bubbleImpl == null) {
            setSuperPadding(left, top, right, bottom);
        } else {
            // After construction every padding request goes to the helper instead of straight to
            // the TextView.
            bubbleImpl.setPadding(left, top, right, bottom);
        }
    }

    public ArrowDirection getArrowDirection() {
        return null;
    }

    public float getArrowHeight() {
        return 0;
    }

    public float getArrowPosDelta() {
        return 0;
    }

    public ArrowPosPolicy getArrowPosPolicy() {
        return null;
    }

    public View getArrowTo() {
        return null;
    }

    public float getArrowWidth() {
        return 0;
    }

    public int getBorderColor() {
        return 0;
    }

    public float getBorderWidth() {
        return 0;
    }

    public float getCornerBottomLeftRadius() {
        return 0;
    }

    public float getCornerBottomRightRadius() {
        return 0;
    }

    public float getCornerTopLeftRadius() {
        return 0;
    }

    public float getCornerTopRightRadius() {
        return 0;
    }

    public int getFillColor() {
        return 0;
    }

    public float getFillPadding() {
        return 0;
    }

    @Override
    public void setArrowTo(View v) {

    }

    public void setArrowHeight(float height) {

    }

    @Override
    public void setArrowPosDelta(float delta) {

    }

    @Override
    public void setArrowPosPolicy(ArrowPosPolicy policy) {

    }

    public void setArrowTo(int id) {

    }

    public void setArrowWidth(float width) {

    }

    public void setBorderColor(int color) {

    }

    public void setBorderWidth(float width) {

    }

    @Override
    public void setArrowDirection(ArrowDirection direction) {

    }

    public void setCornerRadius(float cornerRadius) {

    }

    public void setFillColor(int color) {

    }

    public void setFillPadding(float padding) {

    }

}
