package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Share record of a news item.
 */
public class InfoShareBean {
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
