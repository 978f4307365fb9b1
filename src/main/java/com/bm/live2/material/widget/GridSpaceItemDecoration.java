/*
 * Decoration for a grid of spanCount equal columns, with each item in one column. It shares
 * horizontalSpacing among the columns so every item loses the same width, and it puts
 * verticalSpacing above each row after the first, the same computation as GridSpaceDecoration.
 */
package com.bm.live2.material.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

//Grid时调用的代码
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;  //SpanCount，即多少Column
    /**
     * 列之间的水平间距
     */
    private int horizontalSpacing;
    /**
     * 需要分割线的高
     */
    private int verticalSpacing;

    public GridSpaceItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //获取item在adapter中的位置
        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Column is the position modulo spanCount, so items must each take one span, and spanCount
        // must be positive.
        int column = childAdapterPosition % spanCount;
        outRect.left = (column * horizontalSpacing) / spanCount;
        // With spanCount 4 and spacing 40, the left/right pairs are 0/30, 10/20, 20/10 and 30/0.
        // Every item loses 30, and each gap between columns is 40.
        outRect.right = horizontalSpacing - ((column + 1) * horizontalSpacing) / spanCount;
        // Items in the first row have no spacing above them.
        if (childAdapterPosition >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
