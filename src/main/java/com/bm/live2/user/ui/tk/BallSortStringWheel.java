/*
 * Wheel item whose displayed text is its private text field.
 */
package com.bm.live2.user.ui.tk;

import jsc.kit.wheel.base.IWheel;

public class BallSortStringWheel implements IWheel {

    private String text;

    @Override
    public String getShowText() {
        return this.text;
    }
}
