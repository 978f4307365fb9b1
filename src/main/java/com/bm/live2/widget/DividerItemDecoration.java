/*
 * Item decoration that reserves space along the list's scroll axis and paints it. getItemOffsets
 * adds space after each item but the last while drawMiddle is set, and before the first or after
 * the last only with includeFirst or includeLast. onDraw paints a strip after visible children,
 * using the divider color between the start and end offsets and the edge color outside them.
 * getItemSize gives a position dividerSize unless a filter matches it, which makes it 0.
 * Orientation comes from the layout manager, and horizontal is assumed when it is none of the
 * known kinds.
 */
package com.bm.live2.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * RecyclerView 分割线 ItemDecoration
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerColor = Color.GRAY;              //分割线颜色
    private int dividerSize = 2;                        //分割线大小
    private int startOffset = 0;                        //分割线起始偏移
    private int endOffset = 0;                          //分割线结束偏移
    private int edgeColor = Color.TRANSPARENT;          //左右边距颜色

    /**
     * Built from the field defaults first; the constructor calls initDrawables after assigning the
     * colors so these pick up the passed values.
     */
    private ColorDrawable edgeDrawable = new ColorDrawable(edgeColor);
    private ColorDrawable dividerDrawable = new ColorDrawable(dividerColor);

    /**
     * Read only by onDraw, while reserving space after the last item is controlled separately by
     * includeLast.
     */
    private boolean drawLast = true;                    //最后一项是否需要绘制分割线

    private boolean alwaysDraw = false;                 //是否总是绘制分割线（无论位置index是否大于0，或者小于Item Count）

    /**
     * Null means no position is filtered.
     */
    private List<DividerFilter> filters = null;

    private boolean includeFirst = false;
    private boolean includeLast = false;
    private boolean drawMiddle = true;

    public DividerItemDecoration(int dividerColor, int dividerSize, int startOffset, int endOffset, int edgeColor) {
        this.dividerColor = dividerColor;
        this.dividerSize = dividerSize;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.edgeColor = edgeColor;
        this.initDrawables();
    }

    /**
     * A null result would fail when unboxed in getItemSize.
     */
    interface DividerFilter {
        Boolean matches(int position);
    }

    /**
     * Returns 0 as soon as one filter matches, else dividerSize. Example: with a filter matching
     * even positions, position 4 gets no space and position 5 gets dividerSize.
     */
    private int getItemSize(int position) {
        int itemSize = dividerSize;

        if (filters != null) {
            boolean matched = false;
            if (filters != null) {
                for (DividerFilter filter : filters) {
                    if (filter.matches(position)) {
                        matched = true;
                        break;
                    }
                }
            }

            if (matched) {
                return 0;
            } else {
                return dividerSize;
            }
        }

        return itemSize;
    }

    private int getItemCount2(RecyclerView parent) {
        // Without an adapter the count is 0, so getItemOffsets reserves nothing unless alwaysDraw
        // is set.
        if (parent.getAdapter() != null) {
            return parent.getAdapter().getItemCount();
        }
        return 0;
    }

    private void initDrawables() {
        this.edgeDrawable = new ColorDrawable(edgeColor);
        this.dividerDrawable = new ColorDrawable(dividerColor);
    }

    @NotNull
    public final DividerItemDecoration setIncludeFirst(boolean includeFirst) {
        this.includeFirst = includeFirst;
        return this;
    }

    @NotNull
    public final DividerItemDecoration setDrawLast(boolean drawLast) {
        this.drawLast = drawLast;
        return this;
    }

    @NotNull
    public final DividerItemDecoration setIncludeLast(boolean includeLast) {
        this.includeLast = includeLast;
        return this;
    }

    /** Reserves the gap before the first item too (setIncludeFirst). */
    @NotNull
    public final DividerItemDecoration setDrawFirst(boolean drawFirst) {
        return setIncludeFirst(drawFirst);
    }

    /** Whether the gaps between items are kept; false leaves only the first and last ones. */
    @NotNull
    public final DividerItemDecoration setDrawMiddle(boolean drawMiddle) {
        this.drawMiddle = drawMiddle;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view without an adapter position yields -1 (RecyclerView.NO_POSITION), which the range
        // check below excludes.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int orientation = LinearLayoutManager.HORIZONTAL;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) layoutManager).getOrientation();
        }
        // Checked after the grid branch because GridLayoutManager extends LinearLayoutManager, so
        // grids land here too, while StaggeredGridLayoutManager does not.
        if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        }
        int itemSize = getItemSize(position);
        if ((position >= 0 && position < getItemCount2(parent)) || alwaysDraw) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Example with three items and defaults: positions 0 and 1 get bottom = itemSize,
                // position 2 gets nothing, and nothing goes above position 0.
                if (position == 0 && includeFirst) {
                    outRect.top = itemSize;
                }
                if ((position != getItemCount2(parent) - 1 && drawMiddle) || (position == getItemCount2(parent) - 1 && includeLast)) {
                    outRect.bottom = itemSize;
                }
            } else {
                // Horizontal lists use left and right in the same pattern.
                if (position == 0 && includeFirst) {
                    outRect.left = itemSize;
                }
                if ((position != getItemCount2(parent) - 1 && drawMiddle) || (position == getItemCount2(parent) - 1 && includeLast)) {
                    outRect.right = itemSize;
                }
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        if (parent.getAdapter() == null) {
            return;
        }
        int itemCount = getItemCount2(parent);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int orientation = LinearLayoutManager.HORIZONTAL;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) layoutManager).getOrientation();
        }
        if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        }
        int start, end;
        // start and end run across the scroll axis, inset by the parent's padding and the offsets.
        // Example: a 1080 px wide vertical list with no padding and 32 px offsets draws the
        // divider from 32 to 1048, with edge color over 0–32 and 1048–1080.
        if (orientation == LinearLayoutManager.VERTICAL) {
            start = parent.getPaddingLeft() + startOffset;
            end = parent.getWidth() - parent.getPaddingRight() - endOffset;
        } else {
            start = parent.getPaddingTop() + startOffset;
            end = parent.getHeight() - parent.getPaddingBottom() - endOffset;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            int itemSize = getItemSize(position);
            // With a non-empty adapter, children at positions 0 to itemCount - 2 get a strip, the
            // last one only when drawLast is set, and views without a position are skipped.
            // includeLast and drawMiddle play no part here.
            if ((position < 0 || position >= (itemCount - 1)) && ((position != itemCount - 1 || !drawLast) && !(position < 0 && position > itemCount - 1 && alwaysDraw))) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The strip starts just past the child's bottom margin and is itemSize tall, so a
                // filtered position draws with zero height.
                int topDecor = view.getBottom() + lp.bottomMargin;
                int bottomDecor = topDecor + itemSize;
                // Edge color fills from the parent's left border up to start and, past end, on to
                // its right border.
                if (start > 0) {
                    edgeDrawable.setBounds(0, topDecor, start, bottomDecor);
                    edgeDrawable.draw(canvas);
                }
                dividerDrawable.setBounds(start, topDecor, end, bottomDecor);
                dividerDrawable.draw(canvas);
                if (end > 0) {
                    edgeDrawable.setBounds(end, topDecor, parent.getWidth(), bottomDecor);
                    edgeDrawable.draw(canvas);
                }
            } else {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Horizontal mirror: the strip sits to the right of the child, with edge color
                // above start and below end.
                int leftDecor = view.getRight() + lp.rightMargin;
                int rightDecor = leftDecor + itemSize;
                if (start > 0) {
                    edgeDrawable.setBounds(leftDecor, 0, rightDecor, start);
                    edgeDrawable.draw(canvas);
                }
                dividerDrawable.setBounds(leftDecor, start, rightDecor, end);
                dividerDrawable.draw(canvas);
                if (end > 0) {
                    edgeDrawable.setBounds(leftDecor, end, rightDecor, parent.getHeight());
                    edgeDrawable.draw(canvas);
                }
            }
        }
    }
}
