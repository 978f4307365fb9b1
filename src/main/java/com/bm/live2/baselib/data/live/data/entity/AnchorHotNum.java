/*
 * Holds the two values parsed from the "anchorHot" and "anchorQz" keys; getters pass them through
 * DefaultV.defaultString, and setters store them as given.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class AnchorHotNum {

    @SerializedName("anchorHot")
    private String anchorHot;
    @SerializedName("anchorQz")
    private String anchorQz;

    /**
     * Both values stay strings, and nothing here parses them as numbers.
     */
    public String getAnchorHot() {
        return DefaultV.defaultString(anchorHot);
    }

    public String getAnchorQz() {
        return DefaultV.defaultString(anchorQz);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public void setAnchorQz(String anchorQz) {
        this.anchorQz = anchorQz;
    }
}
