/*
 * Animates a color given as "#RRGGBB" strings by moving one channel at a time: red first, then
 * green, then blue. The total distance is the sum of the three channel differences, and fraction
 * walks along that sum, so each channel gets a share of the animation equal to its share of the
 * distance. The current channel values are kept in fields between calls and are never reset, so
 * each call can see which channels have already reached their end.
 */
package com.bm.live2.common.widget;

import android.animation.TypeEvaluator;

/**
 * 颜色渐变的计算器
 */
public class ColorEvaluator implements TypeEvaluator {
    /**
     * 用来记录渐变过程中当前的颜色
     */
    private int currentRed = -1, currentGreen = -1, currentBlue = -1;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be strings of at least seven characters with hex digits in positions 1
        // to 6, or parsing throws.
        String start = (String) startValue;
        String end = (String) endValue;
        // 分别取出十六进制颜色中的R G B
        int startRed = Integer.parseInt(start.substring(1, 3), 16);
        int startGreen = Integer.parseInt(start.substring(3, 5), 16);
        int startBlue = Integer.parseInt(start.substring(5, 7), 16);
        int endRed = Integer.parseInt(end.substring(1, 3), 16);
        int endGreen = Integer.parseInt(end.substring(3, 5), 16);
        int endBlue = Integer.parseInt(end.substring(5, 7), 16);

        // 如果记录的当前颜色为 -1 ，说明还没做过任何渐变，则记录当前颜色为初始值
        if (currentRed == -1) {
            currentRed = startRed;
        }
        if (currentGreen == -1) {
            currentGreen = startGreen;
        }
        if (currentBlue == -1) {
            currentBlue = startBlue;
        }

        // 计算要跨越多少色值
        int redDiff = Math.abs(startRed - endRed);
        int greenDiff = Math.abs(startGreen - endGreen);
        int blueDiff = Math.abs(startBlue - endBlue);
        int colorDiff = redDiff + greenDiff + blueDiff;

        // 首先渐变R
        if (currentRed != endRed) {
            // Only one channel moves per call. For #FF0000 to #00FF00, colorDiff is 510. At
            // fraction 0.25, red becomes 255-127.5, cut to 127. At 0.5 it is clamped to 0. At
            // 0.75, green becomes 0+(382.5-255), cut to 127.
            currentRed = getGradientValue(startRed, endRed, colorDiff, 0, fraction);
        }
        // 然后渐变G
        else if (currentGreen != endGreen) {
            currentGreen = getGradientValue(startGreen, endGreen, colorDiff, redDiff, fraction);
        }
        // 最后渐变B
        else if (currentBlue != endBlue) {
            currentBlue = getGradientValue(startBlue, endBlue, colorDiff, redDiff + greenDiff, fraction);
        }

        return "#" + toHex(currentRed) + toHex(currentGreen) + toHex(currentBlue);
    }

    /**
     * 转为16进制表示的字符串，小于两位的补0
     */
    private String toHex(int intValue) {
        String hexValue = Integer.toHexString(intValue);
        if (hexValue.length() == 1) {
            hexValue = "0" + hexValue;
        }
        return hexValue;
    }

    /**
     * 根据fraction值来计算当前的颜色。
     */
    private int getGradientValue(int startValue, int endValue, int colorDiff, int offset,
                                 float fraction) {
        int currentValue;
        if (startValue > endValue) {
            currentValue = (int) (startValue - (fraction * colorDiff - offset));
            if (currentValue < endValue) {
                currentValue = endValue;
            }
        } else {
            currentValue = (int) (startValue + (fraction * colorDiff - offset));
            if (currentValue > endValue) {
                currentValue = endValue;
            }
        }
        return currentValue;
    }

}
