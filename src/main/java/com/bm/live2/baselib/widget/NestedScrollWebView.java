/*
 * A WebView that acts as a vertical nested-scrolling child. Each NestedScrollingChild method
 * forwards to a NestedScrollingChildHelper created in the constructors. onTouchEvent starts a
 * nested scroll on down and offers each move's vertical delta to the parent before and after the
 * WebView's own share. It stops the nested scroll on up, cancel or a second pointer. nestedYOffset
 * adds up how far parents have shifted this view in the window during one gesture, and events
 * passed on after the down are shifted by it so the WebView sees steady coordinates.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * WebView的包装类, 继承WebView, 实现NestedScrollingChild, 并实现了NestedScrollingChild的方法
 */

public class NestedScrollWebView extends WebView implements NestedScrollingChild {
  public static final String TAG = NestedScrollWebView.class.getSimpleName();

  /**
   * Assigned by initChildHelper from every constructor; each nested-scrolling override forwards to
   * it.
   */
  private NestedScrollingChildHelper childHelper;

  /**
   * Finger y from the previous event, corrected for any window shift so the next delta measures
   * only finger movement.
   */
  private int lastMotionY;

  /**
   * Reused on every move to avoid allocation. In the pre-scroll call scrollOffset is passed as the
   * consumed array and scrollConsumed as the window-offset array, so below deltaY subtracts the
   * parent's consumption and the event is shifted by the window offset.
   */
  private final int[] scrollConsumed = new int[2];
  private final int[] scrollOffset = new int[2];

  /**
   * Reset to 0 at each down, so shifts never carry over between gestures.
   */
  private int nestedYOffset;

  public NestedScrollWebView(Context context) {
    super(context);
    initChildHelper();
  }

  public NestedScrollWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initChildHelper();
  }

  public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initChildHelper();
  }

  private void initChildHelper() {
    childHelper = new NestedScrollingChildHelper(this);
    // Must run after childHelper is assigned, because setNestedScrollingEnabled forwards to it.
    setNestedScrollingEnabled(true);
  }

  @Override
  public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
    return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
  }

  @Override
  public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
    return childHelper.dispatchNestedPreFling(velocityX, velocityY);
  }

  @Override
  public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
    return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
  }

  @Override
  public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
    return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
  }

  @Override
  public boolean hasNestedScrollingParent() {
    return childHelper.hasNestedScrollingParent();
  }

  @Override
  public boolean isNestedScrollingEnabled() {
    return childHelper.isNestedScrollingEnabled();
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // A copy with its location shifted, passed on by every branch but down; ev itself is what the
    // down branch passes on.
    MotionEvent e = MotionEvent.obtain(ev);
    int action = MotionEventCompat.getActionMasked(ev);
    if (action == MotionEvent.ACTION_DOWN) {
      nestedYOffset = 0;
    }
    // Read from the unshifted event, so deltas are in the view's current coordinates.
    int y = (int) ev.getY();
    e.offsetLocation(0, nestedYOffset);
    boolean result = false;

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        lastMotionY = y;
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        result = super.onTouchEvent(ev);
        break;
      case MotionEvent.ACTION_MOVE:
        // Positive when the finger moves up, matching the sign of a content scroll toward the
        // bottom.
        int deltaY = lastMotionY - y;
        if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
          deltaY -= scrollOffset[1];
          e.offsetLocation(0, scrollConsumed[1]);
          nestedYOffset += scrollConsumed[1];
        }
        // Subtracting the window shift keeps the next delta from counting the view's own movement
        // as finger movement.
        lastMotionY = y - scrollConsumed[1];
        int oldY = getScrollY();
        // Only the top is clamped: from scrollY 30 a delta of -50 gives newScrollY 0, dyConsumed
        // -30 and dyUnconsumed -20 offered to the parent; a downward delta counts as fully
        // consumed here.
        final int newScrollY = Math.max(0, oldY + deltaY);
        final int dyConsumed = newScrollY - oldY;
        final int dyUnconsumed = deltaY - dyConsumed;

        // The parent may take the leftover and move this view again, so the tracked y, the copy
        // and the running offset all absorb that shift.
        if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollConsumed)) {
          lastMotionY -= scrollConsumed[1];
          e.offsetLocation(0, scrollConsumed[1]);
          nestedYOffset += scrollConsumed[1];
        }
        result = super.onTouchEvent(e);
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // A second finger ends the nested scroll just as lifting or cancelling does.
        stopNestedScroll();
        result = super.onTouchEvent(e);
        break;
      default:
        result = super.onTouchEvent(e);
        break;
    }

    // Every branch reaches here, so the copy obtained above is always recycled.
    e.recycle();
    return result;
  }

  @Override
  public void setNestedScrollingEnabled(boolean enabled) {
    childHelper.setNestedScrollingEnabled(enabled);
  }

  @Override
  public boolean startNestedScroll(int axes) {
    return childHelper.startNestedScroll(axes);
  }

  @Override
  public void stopNestedScroll() {
    childHelper.stopNestedScroll();
  }
}
