// Stand-in for EasyFloat (com.lzf.easyfloat): interfaces.OnFloatCallbacks.
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface OnFloatCallbacks {
    /** createdResult: whether the float was created, why not, and its view. */
    void createdResult(boolean isCreated, String msg, View view);

    /** show. */
    void show(View view);

    /** hide. */
    void hide(View view);

    void dismiss();

    /** touchEvent: every touch on the float. */
    void touchEvent(View view, MotionEvent event);

    /** drag: a move while dragging. */
    void drag(View view, MotionEvent event);

    /**
     * dragEnd: the float was dropped; first is true for the first drop, offsetFromCentre is how
     * far (px) the float's centre lies right of the screen's centre (negative: left of it).
     */
    void dragEnd(View view, boolean first, int offsetFromCentre);
}
