/*
 * Item decoration that gives every grid child half the spacing on its left and right and the full
 * spacing below it, so neighbouring items are one full gap apart.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private int spacing;

    public GridLayoutDividerItemDecoration(Context context, int spacing) {
        this.context = context;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        params.getSpanIndex();

        // spacing is in dp and is converted on each call. At density 2 a spacing of 10 gives 20px:
        // 10px on each side and 20px at the bottom. The cast above needs children laid out by a
        // GridLayoutManager.
        int sp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing,
                context.getResources().getDisplayMetrics());

        outRect.right = outRect.left = (int) (sp * 1.0f / 2);
        outRect.bottom = sp;
    }

}
