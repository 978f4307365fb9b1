package com.scorenet.sncomponent.chartlib.view.bean;

/**
 * One slice of a pie chart: its value and its description.
 */
public class PieChartBean {

    private float value;
    private String desc;

    public PieChartBean(float value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public float getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
