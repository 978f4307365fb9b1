/*
 * Holds one labelled bar row read from JSON: a name, a float percent, a percent label, content
 * text, a content color and a type. The string getters pass their fields through
 * DefaultV.ofString, and getContentBGColor substitutes a transparent pair when no background was
 * set. MaterialPlayBar overrides the display getters and reads the protected type to choose its
 * values.
 */
package com.bm.live2.material.entity;

import android.graphics.Color;
import android.graphics.Point;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class BarInfo {

    public String getContent() {
        return DefaultV.ofString(content);
    }

    public Point getContentBGColor() {
        // A Point is used here as a pair of colors. When none is set, each call returns a new
        // Point with both values transparent.
        return contentBGColor == null ? new Point(Color.TRANSPARENT,Color.TRANSPARENT) : contentBGColor;
    }

    public int getContentColor() {
        return contentColor;
    }

    public String getName() {
        return DefaultV.ofString(name);
    }

    public float getPercent() {
        return percent;
    }

    public String getPercentName() {
        return DefaultV.ofString(percentName);
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentBGColor(Point contentBGColor) {
        this.contentBGColor = contentBGColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setPercentName(String percentName) {
        this.percentName = percentName;
    }

    public void setType(int type) {
        this.type = type;
    }

    @SerializedName("name")
    private String name;
    @SerializedName("percent")
    private float percent;
    @SerializedName("percentName")
    private String percentName;
    @SerializedName("content")
    private String content;
    @SerializedName("contentColor")
    private int contentColor;
    /**
     * Unlike its neighbours this field has no SerializedName; its fallback is applied in
     * getContentBGColor.
     */
    private Point contentBGColor;
    /**
     * Protected so that subclasses such as MaterialPlayBar can switch their getters on it. It is 0
     * when absent from the JSON.
     */
    @SerializedName("type")
    protected int type;
}
