// Stand-in for EasyFloat (com.lzf.easyfloat): interfaces.OnFloatCallbacks (R8-named callbacks).
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface OnFloatCallbacks {
    /** createdResult: whether the float was created, why not, and its view. */
    void c(boolean isCreated, String msg, View view);

    /** show. */
    void b(View view);

    /** hide. */
    void f(View view);

    void dismiss();

    /** touchEvent: every touch on the float. */
    void e(View view, MotionEvent event);

    /** drag: a move while dragging. */
    void a(View view, MotionEvent event);

    /**
     * dragEnd: the float was dropped; first is true for the first drop, offsetFromCentre is how
     * far (px) the float's centre lies right of the screen's centre (negative: left of it).
     */
    void d(View view, boolean first, int offsetFromCentre);
}
