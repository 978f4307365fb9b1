package com.bm.live2.common.widget.xpopup.core;

import android.view.View;

import com.bm.live2.common.widget.xpopup.enums.PopupPosition;
import com.bm.live2.common.widget.xpopup.interfaces.XPopupCallback;

/** The options a popup is shown with (set through {@code XPopup.Builder}). */
public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /** Whether a pick in a list popup closes it. */
    public boolean autoDismiss = true;
    public int maxWidth;
    public int offsetY;
    public View atView;
    public View watchView;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
}
