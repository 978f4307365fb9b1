package com.bm.live2.common.widget.xpopup.interfaces;

/** A pick from a popup's list: its position and text. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
