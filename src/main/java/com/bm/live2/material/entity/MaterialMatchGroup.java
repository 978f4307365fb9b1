/*
 * Groups matches under one time label read from JSON. getMatchs returns a new empty list when none
 * were parsed, so additions to that list are not kept. getTime passes the time through
 * DefaultV.ofString.
 */
package com.bm.live2.material.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MaterialMatchGroup {

    public List<MaterialMatch> getMatchs() {
        return matchs == null ? new ArrayList<>() : matchs;
    }

    public String getTime() {
        return DefaultV.ofString(time);
    }

    public void setMatchs(List<MaterialMatch> matchs) {
        this.matchs = matchs;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @SerializedName("time")
    private String time;
    @SerializedName("matchs")
    private List<MaterialMatch> matchs;
}
