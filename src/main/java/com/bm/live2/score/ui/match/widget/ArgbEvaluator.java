/*
 * Blends two packed ARGB ints for Android property animations: each colour is split into four
 * 8-bit channels, each channel moves linearly by the fraction v from the first colour toward the
 * second, and the channels are packed again.
 */
package com.bm.live2.score.ui.match.widget;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {
    private static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    public static ArgbEvaluator getInstance() {
        return INSTANCE;
    }
    /**
     * <p>
     * TypeEvaluator的实现类，按比例在两个ARGB颜色之间插值。
     */
    @Override
    public Object evaluate(float v, Object color1, Object color2) {
        //获得color1的透明度
        int alpha1 = ((int) (color1) >> 24 & 0xFF);
        //获得color1的red
        int red1 = ((int) (color1) >> 16 & 0xFF);
        //获得color1的green
        int green1 = ((int) (color1) >> 8 & 0xFF);
        //获得color1的blue
        int blue1 = ((int) (color1) & 0xFF);
        //获得color2的透明度
        int alpha2 = ((int) (color2) >> 24 & 0xFF);
        //获得color2的red
        int red2 = ((int) (color2) >> 16 & 0xFF);
        //获得color2的green
        int green2 = ((int) (color2) >> 8 & 0xFF);
        //获得color2的blue
        int blue2 = ((int) (color2) & 0xFF);
        // 分别将各个元素按比例的差值加到color1上，得到color1到color2过程中的过渡色
        alpha1 = alpha1 + (int) ((alpha2 - alpha1) * v);
        red1 = red1 + (int) ((red2 - red1) * v);
        green1 = green1 + (int) ((green2 - green1) * v);
        // The (int) casts truncate toward zero: with red1 = 0, red2 = 255 and v = 0.5 the channel
        // becomes 127, but going from 255 down to 0 it becomes 255 - 127 = 128.
        blue1 = blue1 + (int) (v * (blue2 - blue1));

        //argb
        return (alpha1 << 24) | (red1 << 16) | (green1 << 8) | blue1;
    }
}
