/*
 * Holds the left and right values for one pie-chart comparison, plus a colour array, filled either
 * by Gson or by one of the constructors. The getters route the values through
 * DefaultV.orDefaultZero. The colour array is returned as stored and stays null when the empty or
 * two-argument constructor was used.
 */
package com.bm.live2.match.model;

import com.bm.live2.common.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

/**
 * Function:饼图数据 图表页面中 数据对抗
 */
public class PieInfo {
    @SerializedName("leftValue")
    private String leftValue;//左方队伍的值
    @SerializedName("rightValue")
    private String rightValue;//右方队伍的值
    private int[] color;//主客队代表颜色

    /**
     * Returns the stored array itself, so any change a caller makes to it is seen by every later
     * reader.
     */
    public int[] getColor() {
        return color;
    }

    public String getLeftValue() {
        return DefaultV.orDefaultZero(leftValue);
    }

    public String getRightValue() {
        return DefaultV.orDefaultZero(rightValue);
    }

    public void setColor(int[] color) {
        this.color = color;
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public PieInfo() {
    }

    public PieInfo(String pieLeft, String pieRight) {
        this.leftValue = pieLeft;
        this.rightValue = pieRight;
    }

    public PieInfo(String leftValue, String rightValue, int[] color) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.color = color;
    }
}
