/*
 * Maps an item index to its drawing position and size.
 */
package com.bm.live2.common.glide.widget;

import android.graphics.Point;

public interface LayoutHelper {
    Point getSize(int index);
    Point getPosition(int index);
}
