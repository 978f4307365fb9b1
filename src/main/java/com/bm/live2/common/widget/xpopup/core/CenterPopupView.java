package com.bm.live2.common.widget.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

/** A popup in the middle of the window (the base placement). */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }
}
