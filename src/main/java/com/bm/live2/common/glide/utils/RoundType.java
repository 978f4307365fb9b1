/*
 * Nine values naming all corners, one corner, or one side.
 */
package com.bm.live2.common.glide.utils;

public enum RoundType {
    ALL,
    TOP_LEFT, TOP_RIGHT,
    BOTTOM_LEFT, BOTTOM_RIGHT,
    TOP, BOTTOM, LEFT, RIGHT;
}
