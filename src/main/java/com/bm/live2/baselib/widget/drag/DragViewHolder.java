/*
 * A row holder that ItemDragHelperCallback notifies through OnDragVHListener: a drawable highlight
 * while dragged, a plain color once released.
 */
package com.bm.live2.baselib.widget.drag;

import android.view.View;

import com.bm.live2.baselib.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class DragViewHolder  extends BaseViewHolder implements OnDragVHListener {

    /**
     * Static, so shared by every holder; onItemFinish paints this color back as the background.
     */
    private static int color_normal;

    public DragViewHolder(final View view) {
        super(view);
    }

    @Override
    public void onItemSelected() {
        if (itemView != null) {
            itemView.setBackgroundResource(R.drawable.h_88);
        }
    }

    @Override
    public void onItemFinish() {
        if (itemView != null) {
            itemView.setBackgroundColor(color_normal);
        }
    }
}
