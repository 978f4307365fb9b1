/*
 * Item decoration for a grid of spanCount columns where each item fills one column. It splits
 * horizontalSpacing so that every column gives up the same total width, and it adds
 * verticalSpacing above every row except the first.
 */
package com.bm.live2.material.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

//Grid时调用的代码
public class GridSpaceDecoration extends RecyclerView.ItemDecoration
{

    private int spanCount;  //SpanCount，即多少Column

    private int horizontalSpacing; //列之间的水平间距

    private int verticalSpacing; //需要分割线的高

    public GridSpaceDecoration(int spanCount, int horizontalSpacing, int verticalSpacing)
    {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
    {
        //获取item在adapter中的位置
        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position, which assumes every item spans one column;
        // spanCount must be above zero.
        int column = childAdapterPosition % spanCount;
        outRect.left = (column * horizontalSpacing) / spanCount;
        // With spanCount 3 and spacing 30, column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0. Each column gives up 20, and each gap between columns is
        // 30.
        outRect.right = horizontalSpacing - ((column + 1) * horizontalSpacing) / spanCount;
        // Positions below spanCount form the first row, so they get no top offset.
        if (childAdapterPosition>=spanCount){
            outRect.top=verticalSpacing;
        }
    }
}
