/*
 * Gson-mapped pair of MatchDesc values under the JSON keys "host" and "away", plus a "showCenter"
 * boolean; the fields are read and replaced only through the plain accessors below.
 */
package com.bm.live2.match.model;

import com.google.gson.annotations.SerializedName;

public class MatchDescRes {
    @SerializedName("away")
    private MatchDesc away;
    @SerializedName("host")
    private MatchDesc host;
    @SerializedName("showCenter")
    private boolean showCenter;

    public MatchDesc getAway() {
        return away;
    }

    public MatchDesc getHost() {
        return host;
    }

    public boolean isShowCenter() {
        return showCenter;
    }

    public void setAway(MatchDesc away) {
        this.away = away;
    }

    public void setHost(MatchDesc host) {
        this.host = host;
    }

    public void setShowCenter(boolean showCenter) {
        this.showCenter = showCenter;
    }

    @Override
    public String toString() {
        // Prints host before away, the reverse of the field order.
        return "MatchDescRes{" +
                "host=" + host +
                ", away=" + away +
                ", showCenter=" + showCenter +
                '}';
    }
}
