/*
 * RecyclerView divider. It reserves spacing pixels after each item, below the item when
 * orientation is 1 and to its right otherwise. It then fills that gap with a rectangle drawn using
 * the default Paint settings. getItemOffsets makes the gap, and onDraw paints into it, so both
 * must use the same orientation test.
 */
package com.bm.live2.information.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommItemDecoration extends RecyclerView.ItemDecoration {

    // 分割线size
    private int spacing;

    // 画笔
    private Paint paint = new Paint();

    //方向，1：竖直，其他：水平
    private int orientation;

    /**
     * One rectangle reused for every divider. spacing must be set before the first draw.
     */
    private Rect bounds = new Rect();


    /**
     * Each divider spans the parent's padded height. For example, a child right edge of 200, a
     * right margin of 10 and spacing of 4 give a rectangle from x 210 to 214.
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The cast relies on RecyclerView giving its children RecyclerView.LayoutParams.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + spacing;
            bounds.set(left, top, right, bottom);
            canvas.drawRect(bounds, paint);
        }
    }

    /**
     * Each divider spans the parent's padded width. For example, a child bottom of 300, no margin
     * and spacing of 2 give a rectangle from y 300 to 302.
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + spacing;
            bounds.set(left, top, right, bottom);
            canvas.drawRect(bounds, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == 1) {
            // Every item gets the offset, including the last one, so the gap also appears after
            // the final item.
            outRect.set(0, 0, 0, spacing);
        } else {
            outRect.set(0, 0, spacing, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
