package com.bm.live2.base.user.photopreview;

import android.widget.PopupWindow;

/**
 * Base of the app's pop-up windows (task windows and the like): a PopupWindow that closes when
 * touched outside. Subclasses give it their content view.
 */
public abstract class BaseWindow extends PopupWindow {

    public BaseWindow() {
        super();
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
