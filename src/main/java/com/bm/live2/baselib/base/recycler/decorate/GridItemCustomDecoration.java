package com.bm.live2.baselib.base.recycler.decorate;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing with each side set on its own (GridItemSpaceDecoration's adjustable sibling):
 * leftSpacing and rightSpacing on the outer edges, horizontalSpacing between columns,
 * verticalSpacing between rows and topSpacing above the first row. The column gaps are split so
 * every cell of a row gets the same width. Setters take effect at the next layout.
 */
public class GridItemCustomDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private int leftSpacing;
    private int rightSpacing;
    private int topSpacing;
    private int horizontalSpacing;
    private int verticalSpacing;

    public GridItemCustomDecoration(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public void setLeftSpacing(int leftSpacing) {
        this.leftSpacing = leftSpacing;
    }

    public void setRightSpacing(int rightSpacing) {
        this.rightSpacing = rightSpacing;
    }

    public void setTopSpacing(int topSpacing) {
        this.topSpacing = topSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // Horizontal space of a row, shared equally by the cells.
        int total = leftSpacing + rightSpacing + (spanCount - 1) * horizontalSpacing;
        int perCell = total / spanCount;
        outRect.left = leftSpacing + column * horizontalSpacing - column * perCell;
        outRect.right = perCell - outRect.left;
        outRect.top = position < spanCount ? topSpacing : verticalSpacing;
        outRect.bottom = 0;
    }
}
