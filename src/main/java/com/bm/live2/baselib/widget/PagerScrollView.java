/*
 * A ScrollView whose touch handling can be switched off. While touchEnable is false,
 * dispatchTouchEvent swallows every event, so neither scrolling nor the children respond.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class PagerScrollView extends ScrollView {

    public PagerScrollView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
    }

    public PagerScrollView(Context context) {
        super(context);
    }

    public PagerScrollView(Context context, AttributeSet paramAttributeSet, int paramInt) {
        super(context, paramAttributeSet, paramInt);
    }

    private boolean touchEnable = true;

    public boolean isTouchEnable() {
        return touchEnable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true claims the event, so a disabled view still stops it from reaching views
        // behind it.
        return isTouchEnable() ? super.dispatchTouchEvent(ev) : true;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }
}
