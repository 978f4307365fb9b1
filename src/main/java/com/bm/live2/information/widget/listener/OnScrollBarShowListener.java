package com.bm.live2.information.widget.listener;

/**
 * Told when a detail list or web view shows or hides its scroll bar.
 */
public interface OnScrollBarShowListener {
    void onScrollBarShow(boolean show);
}
