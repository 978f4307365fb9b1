/*
 * A RelativeLayout whose touch handling can be switched off. While touchEnable is false,
 * dispatchTouchEvent reports every event as handled without passing it on, so neither this layout
 * nor its children react.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class PagerRelativeLayout extends RelativeLayout {

    public PagerRelativeLayout(Context context) {
        super(context);
    }

    public PagerRelativeLayout(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
    }

    public PagerRelativeLayout(Context context, AttributeSet paramAttributeSet, int paramInt) {
        super(context, paramAttributeSet, paramInt);
    }

    /**
     * Starts true, so touches flow normally until setTouchEnable(false) is called.
     */
    private boolean touchEnable = true;

    public boolean isTouchEnable() {
        return touchEnable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return isTouchEnable() ? super.dispatchTouchEvent(ev) : true;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }
}
