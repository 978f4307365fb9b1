/*
 * Wheel item storing a count of minutes and showing it as minutes, whole hours, whole days or 永久
 * for Integer.MAX_VALUE.
 */
package com.bm.live2.baselib.entity;

import jsc.kit.wheel.base.IWheel;

public class StringWheel implements IWheel {

    private int text;

    public StringWheel(int text) {
        this.text = text;
    }

    @Override
    public String getShowText() {
        return format();
    }

    public int getText() {
        return text;
    }

    public void setText(int text) {
        this.text = text;
    }

    private String format() {
        if (text < 60) {
            return text + "分钟";
        }
        // Hours and days are truncated: 90 shows 1小时, 2000 shows 1天; the MAX_VALUE check only runs
        // for 1440 and up.
        if (text < 60 * 24) {
            return (int) (text * 1.0f / 60) + "小时";
        }
        if (text == Integer.MAX_VALUE) {
            return "永久";
        }
        return (int) (text * 1.0f / (60 * 24)) + "天" ;
    }
}
