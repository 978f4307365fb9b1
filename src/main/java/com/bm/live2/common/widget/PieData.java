/*
 * Holds one pie slice: the caller sets value, and PieView fills in percent, the sweep angle in
 * degrees and, when random colors are on, the color.
 */
package com.bm.live2.common.widget;

public class PieData {
    private float value;//数值
    private int color; //颜色
    private float percent; //百分比
    private float angle; //占的角度值

    public float getAngle() {
        return angle;
    }

    public int getColor() {
        return color;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}
