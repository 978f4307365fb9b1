package com.bm.live2.information.widget;

/**
 * Horizontal alignment of the texts in the spinner's popup list.
 */
public enum PopUpTextAlignment {
    START,
    END,
    CENTER
}
