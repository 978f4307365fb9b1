/*
 * Sets each grid item's offsets so spacing is split evenly across columns and adjacent items share
 * one gap. The column is taken as position modulo spanCount, which assumes every item spans one
 * column. With includeEdge, outer edges and the first row's top also get spacing.
 */
package com.bm.live2.information.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //获取itemView的位置
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            //left = spacing - column * spacing / spanCount，其中left表示当前item的左边距，right = (column + 1) * spacing / spanCount，其中right表示当前item的右边距

            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) { //第一行的上边距
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // 每个item的下边距
        } else {
            // With spanCount 3 and spacing 30, left/right are 0/20, 10/10 and 20/0, leaving 30
            // between columns and none at the edges.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) { // 不是第一行的item都下移一个间距，这样行间距就跟列间距一样了
                outRect.top = spacing;
            }
        }
    }
}
