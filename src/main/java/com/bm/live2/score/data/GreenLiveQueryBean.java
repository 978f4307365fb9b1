/*
 * Holds three integer flags that Gson fills from the JSON keys named in each SerializedName, read
 * and written through plain getters and setters; it is Serializable, so it can be passed around in
 * Java-serialized form.
 */
package com.bm.live2.score.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GreenLiveQueryBean implements Serializable {
    @SerializedName("isShielded")
    public int isShielded;
    /**
     * listType is private while the other two flags are public, so outside code must read it
     * through getListType.
     */
    @SerializedName("listType")
    private int listType;
    @SerializedName("notGreenLive")
    public int notGreenLive;

    public int getIsShielded() {
        return isShielded;
    }

    public void setIsShielded(int isShielded) {
        this.isShielded = isShielded;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getNotGreenLive() {
        return notGreenLive;
    }

    public void setNotGreenLive(int notGreenLive) {
        this.notGreenLive = notGreenLive;
    }
}
