package com.bm.live2.common.widget.swiperecyclerview;

/** A swipe menu button of the row at adapterPosition was tapped. */
public interface OnItemMenuClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
