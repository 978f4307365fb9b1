/*
 * Pairs a stat name with an int state as Gson reads them; a missing state key leaves 0 and a
 * missing statName leaves null.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchLibDataTab2 {

    @SerializedName("statName")
    private String statName;
    @SerializedName("state")
    private int state;

    public String getStatName() {
        return statName;
    }

    public int getState() {
        return state;
    }

    public void setStatName(String statName) {
        this.statName = statName;
    }

    public void setState(int state) {
        this.state = state;
    }
}
