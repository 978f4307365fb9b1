/*
 * Holds a single collect flag read from the JSON key isCollect; the flag stays false when the key
 * is absent.
 */
package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CollectBottomBean implements Serializable {

    @SerializedName("isCollect")
    private boolean isCollect;

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }
}
