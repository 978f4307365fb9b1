package com.bm.live2.common.widget.swiperecyclerview;

/** Fills the left and right swipe menus of a row of the given view type. */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
