/*
 * A TextView that moves itself so that its centre lands on a configured coordinate along either
 * axis for the gravity values the code handles. Position and gravity come from XML attributes or
 * setters. applyHorizontalPosition and applyVerticalPosition read them and shift the view with
 * offsetLeftAndRight and offsetTopAndBottom, after measuring and again before each draw. Any other
 * gravity, including the default 0, leaves the view where its parent placed it.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bm.live2.baselib.R;

public class PositionCenterTextView extends AppCompatTextView {

  private static final int
      DEFAULT_HORIZONTAL_GRAVITY = 0,
      DEFAULT_VERTICAL_GRAVITY = 0;

  /**
   * Pixel coordinates in the parent's space, since they are compared with getLeft and getTop;
   * getDimension converts XML units to pixels.
   */
  private float horizontalPosition = 0f;
  private float verticalPosition = 0f;

  private int horizontalGravity = DEFAULT_HORIZONTAL_GRAVITY;
  private int verticalGravity = DEFAULT_VERTICAL_GRAVITY;


  /**
   * No attributes are read here, so positions and gravities stay at their defaults until the
   * setters are called.
   */
  public PositionCenterTextView(Context context) {
    super(context);
  }

  public PositionCenterTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  public PositionCenterTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.positionCenterTextView);
      if (array != null) {
        float horizontalPosition = array.getDimension(R.styleable.positionCenterTextView_horizontalPosition, 0);
        setHorizontalPosition(horizontalPosition);
        float verticalPosition = array.getDimension(R.styleable.positionCenterTextView_verticalPosition, 0);
        setVerticalPosition(verticalPosition);

        int horizontalGravity = array.getInt(R.styleable.positionCenterTextView_horizontalGravity, DEFAULT_HORIZONTAL_GRAVITY);
        setHorizontalGravity(horizontalGravity);
        int verticalGravity = array.getInt(R.styleable.positionCenterTextView_verticalGravity, DEFAULT_VERTICAL_GRAVITY);
        setVerticalGravity(verticalGravity);

        array.recycle();
      }

    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Before the first layout, getWidth and getHeight are 0, so this pass centres a zero-size box;
    // onDraw applies the shift again with real sizes.
    applyHorizontalPosition();
    applyVerticalPosition();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Re-applied before every draw because a layout pass places the view back where the parent
    // puts it, undoing earlier offsets.
    applyHorizontalPosition();
    applyVerticalPosition();
    super.onDraw(canvas);
  }

  protected void applyHorizontalPosition() {

    int width = getWidth();

    // 1: align the left edge, 3: align the right edge, both relative to the position; the whole
    // view moves, keeping its width
    switch (getHorizontalGravity()) {
      case 1:
        // e.g. position 100 and width 40 gives left 80 and right 120.
        offsetLeftAndRight((int) (getHorizontalPosition() - (width / 2)) - getLeft());
        break;
      case 3:
        // The right edge goes to position plus half the width, which also centres the view:
        // position 100 and width 40 gives right 120 and left 80. Odd widths land one pixel further
        // left than with case 1.
        offsetLeftAndRight((int) (getHorizontalPosition() + (width / 2)) - getRight());
        break;
    }
  }

  protected void applyVerticalPosition() {

    int height = getHeight();

    // 2: align the top edge, 4: align the bottom edge, both relative to the position; the whole
    // view moves, keeping its height
    switch (getVerticalGravity()) {
      case 2:
        // Centres vertically: position 50 and height 30 gives top 35 and bottom 65.
        offsetTopAndBottom((int) (getVerticalPosition() - (height / 2)) - getTop());
        break;
      case 4:
        // The bottom edge goes to position plus half the height, centring the view like case 2,
        // apart from one pixel for odd heights.
        offsetTopAndBottom((int) (getVerticalPosition() + (height / 2)) - getBottom());
        break;
    }
  }

  public int getHorizontalGravity() {
    return horizontalGravity;
  }

  public float getHorizontalPosition() {
    return horizontalPosition;
  }

  public int getVerticalGravity() {
    return verticalGravity;
  }

  public float getVerticalPosition() {
    return verticalPosition;
  }

  /**
   * The setters neither request layout nor invalidate, so changes show on the next measure or
   * draw.
   */
  public void setHorizontalGravity(int horizontalGravity) {
    this.horizontalGravity = horizontalGravity;
  }

  public void setHorizontalPosition(float horizontalPosition) {
    this.horizontalPosition = horizontalPosition;
  }

  public void setVerticalGravity(int verticalGravity) {
    this.verticalGravity = verticalGravity;
  }

  public void setVerticalPosition(float verticalPosition) {
    this.verticalPosition = verticalPosition;
  }
}
