package com.bm.live2.baselib.base.recycler.decorate;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a grid of spanCount columns: horizontalSpacing between columns,
 * verticalSpacing between rows, and edgeSpacing on the outer left and right edges (0 for a grid
 * flush with its parent). The column gaps are split so that every cell gets the same width.
 */
public class GridItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int edgeSpacing;

    public GridItemSpaceDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, int edgeSpacing) {
        this.spanCount = Math.max(1, spanCount);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // Total horizontal space of a row, shared equally by the cells.
        int total = 2 * edgeSpacing + (spanCount - 1) * horizontalSpacing;
        int perCell = total / spanCount;
        outRect.left = edgeSpacing + column * horizontalSpacing - column * perCell;
        outRect.right = perCell - outRect.left;
        outRect.top = position >= spanCount ? verticalSpacing : 0;
        outRect.bottom = 0;
    }
}
