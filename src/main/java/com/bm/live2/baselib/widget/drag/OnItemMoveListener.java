package com.bm.live2.baselib.widget.drag;

/**
 * Implemented by adapters that reorder their data while an item is dragged.
 */
public interface OnItemMoveListener {

    /**
     * 交换Item回调
     * @param srcPosition 拖动前位置
     * @param destPosition 拖动后位置
     */
    void onItemMove(int srcPosition, int destPosition);

}
