package com.bm.live2.common.widget.xpopup.enums;

/** Where a popup attached to a view opens, relative to that view. */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
