/*
 * Holds one label of a news item as Gson reads it from JSON: each field is filled from the key
 * named in its SerializedName, and a key that is absent leaves the field null, or 0 for type.
 */
package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A label attached to a news item.
 */
public class IndexLableDetailBean {
    @SerializedName("id")
    private String id;
    @SerializedName("lable")
    private String lable;
    @SerializedName("type")
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
