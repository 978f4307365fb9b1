package com.bm.live2.common.widget.bubbleview;

/**
 * What a bubble view gives its {@link BubbleImpl}: the view's own padding, which the bubble
 * enlarges by the arrow's room.
 */
public interface BubbleCallback {

    void setSuperPadding(int left, int top, int right, int bottom);

    int getSuperPaddingLeft();

    int getSuperPaddingTop();

    int getSuperPaddingRight();

    int getSuperPaddingBottom();
}
