/*
 * Serializable holder for two counts, mapped from the moreCompNum and myCusTitleNum keys. Both are
 * ints, so a key missing from the payload leaves the count at 0.
 */
package com.bm.live2.score.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CusTitleEventBean implements Serializable {
    @SerializedName(value = "moreCompNum")
    private int moreCompNum;

    @SerializedName(value = "myCusTitleNum")
    private int myCusTitleNum;

    public int getMoreCompNum() {
        return moreCompNum;
    }

    public int getMyCusTitleNum() {
        return myCusTitleNum;
    }

    public void setMoreCompNum(int moreCompNum) {
        this.moreCompNum = moreCompNum;
    }

    public void setMyCusTitleNum(int myCusTitleNum) {
        this.myCusTitleNum = myCusTitleNum;
    }
}
