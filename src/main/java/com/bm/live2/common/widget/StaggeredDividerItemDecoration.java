/*
 * Spaces the items of a two-column staggered grid: each item gets dividerSize above it and half of
 * it on the side facing the other column.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private int dividerSize;
    public StaggeredDividerItemDecoration(Context context,int dividerSize){
        this.context=context;
        this.dividerSize=dividerSize;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Requires a StaggeredGridLayoutManager, because its layout params are cast here. An even
        // span index is treated as the left column and an odd one as the right.
        int orientation = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex()%2;
        if (orientation==0){
            outRect.left=0;
            // Example: dividerSize 10 gives 5 to each side of the gap, 10 in total. With 11, each
            // side truncates 5.5 to 5, so the gap is 10.
            outRect.right=(int) (dividerSize*((float) 1.0/(float) 2.0));
        }else {
            outRect.left=(int) (dividerSize*((float) 1.0/(float) 2.0));
            outRect.right=0;
        }
        // Every item gets the top offset, including those in the first row.
        outRect.top=dividerSize;
    }
}
