package com.bm.live2.common.widget.xpopup.interfaces;

/** The life of a shown popup. */
public interface XPopupCallback {

    /** The popup is on screen. */
    void onShow();

    /** The popup left the screen. */
    void onDismiss();

    /** Back was pressed while the popup shows; true means handled (the popup stays). */
    boolean onBackPressed();
}
