/*
 * Display label made of a text, a background drawable ID and a color int. It can be built in code,
 * as MaterialLabelCreator does, or filled from JSON. getName passes the name through
 * DefaultV.ofString, and the ints are returned as stored.
 */
package com.bm.live2.material.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class MaterialLabel {
    public MaterialLabel(String name, int bgResId, int color) {
        this.name = name;
        this.bgResId = bgResId;
        this.color = color;
    }

    public int getBgResId() {
        return bgResId;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return DefaultV.ofString(name);
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("name")
    private String name;
    @SerializedName("bgResId")
    private int bgResId;
    @SerializedName("color")
    private int color;

}
