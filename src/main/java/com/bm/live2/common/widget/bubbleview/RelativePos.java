package com.bm.live2.common.widget.bubbleview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One relative position wrapper.
 * Can provide support for delegate ArrowDirection if this pos is relatived to host layout.
 */

public class RelativePos {

    /**
     * Only the values 1 and 2 count as a side on either axis; any other value counts as neither.
     */
    private int horizontalPos;
    private int verticalPos;

    public RelativePos(int horizontalPos, int verticalPos) {
        this.horizontalPos = horizontalPos;
        this.verticalPos = verticalPos;
    }

    /**
     * Whether the horizontal position places the bubble beside the target (value 1 or 2).
     */
    private boolean isHorizontal() {
        return horizontalPos == 1 || horizontalPos == 2;
    }

    /**
     * Whether the vertical position places the bubble above or below the target (value 1 or 2).
     */
    private boolean isVertical() {
        return verticalPos == 1 || verticalPos == 2;
    }

    /**
     * An arrow is returned only when exactly one axis is 1 or 2. For example, (2, 0) gives Left
     * and (0, 1) gives Down, but (2, 1) or (0, 0) give None.
     */
    public BubbleStyle.ArrowDirection getArrowDirection() {
        if (isHorizontal() && !isVertical()) {
            if (horizontalPos == 2) {
                return BubbleStyle.ArrowDirection.Left;
            } else if (horizontalPos == 1) {
                return BubbleStyle.ArrowDirection.Right;
            }
        }

        if (!isHorizontal() && isVertical()) {
            if (verticalPos == 2) {
                return BubbleStyle.ArrowDirection.Up;
            } else if (verticalPos == 1) {
                return BubbleStyle.ArrowDirection.Down;
            }
        }

        return BubbleStyle.ArrowDirection.None;
    }

    public int getHorizontalPos() {
        return horizontalPos;
    }

    public int getVerticalPos() {
        return verticalPos;
    }

    /**
     * Kept in source only, so it is absent from the class file and cannot be read by reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RelativeH {
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface RelativeV {
    }
}
