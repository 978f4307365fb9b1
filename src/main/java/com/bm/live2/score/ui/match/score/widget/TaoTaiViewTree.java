/*
 * A ViewGroup subclass whose three constructors pass straight to the superclass; its onLayout body
 * is empty, so the layout pass sets no position for any child.
 */
package com.bm.live2.score.ui.match.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class TaoTaiViewTree extends ViewGroup {

    public TaoTaiViewTree(Context context) {
        super(context);
    }

    public TaoTaiViewTree(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaoTaiViewTree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }
}
