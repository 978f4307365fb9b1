/*
 * Wheel item wrapping a display string; getShowText returns it as stored, possibly null, while
 * getText maps null to an empty string.
 */
package com.bm.live2.baselib.entity;

import androidx.annotation.Nullable;

import jsc.kit.wheel.base.IWheel;

public class TimeStringWheel implements IWheel {

    private String text;

    public TimeStringWheel(String text) {
        this.text = text;
    }

    @Override
    public String getShowText() {
        return text;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Delegates to Object.equals, so only the same instance is equal.
        return super.equals(obj);
    }
}
