/*
 * Hooks that ItemDragHelperCallback calls on a holder when a drag starts and when it ends.
 */
package com.bm.live2.baselib.widget.drag;

public interface OnDragVHListener {
    /**
     * Item被选中时候回调
     */
    void onItemSelected();

    /**
     * Item松手回调
     */
    void onItemFinish();
}
