/*
 * Four int status codes, 0 to 3, for a single click and for the start, middle and end of a
 * continuous click run.
 */
package com.bm.live2.baselib.entity;

public class GiftMsgStatus {
    public static final int click = 0;
    public static final int continueClickStart = 1;
    public static final int continueClick = 2;
    public static final int continueClickEnd = 3;
}
