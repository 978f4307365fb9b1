/*
 * Callbacks from MatchDragAdapter: onLongPress on a long press outside edit mode, and onPress on
 * each touch move in edit mode once 100 ms have passed since the touch went down.
 */
package com.bm.live2.baselib.widget.drag;

import com.chad.library.adapter.base.BaseViewHolder;

public interface OnDragAdapterListener {
    void onLongPress(BaseViewHolder baseViewHolder, int position);
    void onPress(BaseViewHolder baseViewHolder, int position);

}
