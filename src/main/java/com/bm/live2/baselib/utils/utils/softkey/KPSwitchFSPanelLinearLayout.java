package com.bm.live2.baselib.utils.utils.softkey;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The panel that stands in for the soft keyboard on a full-screen page: KeyboardUtil gives it the
 * keyboard's height, so switching between keyboard and panel keeps the input box in place.
 */
public class KPSwitchFSPanelLinearLayout extends LinearLayout {

    public KPSwitchFSPanelLinearLayout(Context context) {
        super(context);
    }

    public KPSwitchFSPanelLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KPSwitchFSPanelLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Takes height pixels, the keyboard's height. */
    public void refreshHeight(int height) {
        if (height > 0) {
            KeyboardUtil.setViewHeight(this, height);
        }
    }
}
