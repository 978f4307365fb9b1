/*
 * A RecyclerView that only starts intercepting a touch sequence once the finger has moved past the
 * touch slop along an axis the layout manager can scroll, and further along that axis than across
 * it. Down and pointer-down events record the tracked pointer and its rounded position. Move
 * events measure the distance from that point and, unless a drag is already under way, pass the
 * event to the superclass's interception only when that distance qualifies. setScrollingTouchSlop
 * keeps the local slop in step with the one the superclass uses.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 同时具有横向滚动和纵向滚动的RecyclerView
 */
public class MixGestureRecyclerView extends RecyclerView {
  /**
   * Position of the tracked pointer at its down event. It is not updated on moves, so dx and dy in
   * ACTION_MOVE are the total distance since that down.
   */
  private int lastX;
  private int lastY;
  private int lastPointerId;
  /**
   * Pixel distance a move must exceed before interception is considered; set from the system
   * configuration in every constructor and updated by setScrollingTouchSlop.
   */
  private int touchSlop;

  public MixGestureRecyclerView(@NonNull Context context) {
    super(context);
    initTouchSlop();
  }

  public MixGestureRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initTouchSlop();
  }

  public MixGestureRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initTouchSlop();
  }

  private void initTouchSlop() {
    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    // The layout manager is dereferenced here, so one must be set before any touch reaches this
    // view.
    boolean horizontalScroll = getLayoutManager().canScrollHorizontally();
    boolean verticalScroll = getLayoutManager().canScrollVertically();
    switch (e.getActionMasked()) {
      case MotionEvent.ACTION_DOWN: {
        lastPointerId = e.getPointerId(0);
        // Adding 0.5f before the cast rounds non-negative coordinates to the nearest pixel, e.g.
        // 10.6 becomes 11.
        lastX = (int) (e.getX() + 0.5f);
        lastY = (int) (e.getY() + 0.5f);
        return super.onInterceptTouchEvent(e);
      }
      // A newly added finger becomes the tracked pointer, so later moves are measured from its own
      // down point.
      case MotionEvent.ACTION_POINTER_DOWN: {
        int index = e.getActionIndex();
        lastPointerId = e.getPointerId(index);
        lastX = (int) (e.getX(index) + 0.5f);
        lastY = (int) (e.getY(index) + 0.5f);
        return super.onInterceptTouchEvent(e);
      }
      case MotionEvent.ACTION_MOVE: {
        int index = e.findPointerIndex(lastPointerId);
        // The tracked pointer is not in this event, so there is nothing to measure and the move is
        // never intercepted.
        if (index < 0) {
          return false;
        }

        int x = (int) (e.getX(index) + 0.5f);
        int y = (int) (e.getY(index) + 0.5f);
        int dx = x - lastX;
        int dy = y - lastY;
        // Once dragging, the superclass alone decides, so an ongoing scroll keeps going whatever
        // the direction.
        if (getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
          return super.onInterceptTouchEvent(e);
        } else {
          // With slop 8 on a horizontal-only layout, dx 12 and dy 5 qualifies; dx 12 and dy 15
          // does not, leaving the gesture to a child or a parent.
          boolean canScroll = (horizontalScroll && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) ||
                  (verticalScroll && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx));
          return canScroll && super.onInterceptTouchEvent(e);
        }
      }
      default:
        return super.onInterceptTouchEvent(e);
    }
  }

  /**
   * 获取系统默认滑动距离
   */
  @Override
  public void setScrollingTouchSlop(int scrollingTouchSlop) {
    // Mirrors the superclass's choice of slop for the two known constants; any other value leaves
    // touchSlop unchanged.
    ViewConfiguration viewConfiguration = ViewConfiguration.get(this.getContext());
    switch (scrollingTouchSlop) {
      case TOUCH_SLOP_DEFAULT:
        touchSlop = viewConfiguration.getScaledTouchSlop();
        break;
      case TOUCH_SLOP_PAGING:
        touchSlop = viewConfiguration.getScaledPagingTouchSlop();
        break;
    }

    super.setScrollingTouchSlop(scrollingTouchSlop);
  }
}
