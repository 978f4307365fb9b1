package com.bm.live2.common.widget.swiperecyclerview;

/** The menu button that was tapped: which side, which button, and the row's menu to close. */
public class SwipeMenuBridge {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    private final SwipeRecyclerView recyclerView;
    private final int direction;
    private final int position;

    SwipeMenuBridge(SwipeRecyclerView recyclerView, int direction, int position) {
        this.recyclerView = recyclerView;
        this.direction = direction;
        this.position = position;
    }

    public int getDirection() {
        return direction;
    }

    /** The button's index in its menu. */
    public int getPosition() {
        return position;
    }

    /** Closes the open menu. */
    public void closeMenu() {
        recyclerView.smoothCloseMenu();
    }
}
