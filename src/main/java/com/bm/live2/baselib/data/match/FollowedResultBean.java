/*
 * Holds one followed match's id, sport, phase code, event data and time, with Gson mapping each
 * field from the JSON key in its annotation.
 */
package com.bm.live2.baselib.data.match;

import com.google.gson.annotations.SerializedName;

public class FollowedResultBean {

    @SerializedName("matchId")
    public int matchId;
    @SerializedName("sportType")
    public int sportType;
    @SerializedName("matchStatus")
    public int matchStatus;
    @SerializedName("matchEventBean")
    public MatchEventBean matchEventBean;

    /**
     * The JSON key is spelled "machtTime" and must match the server payload exactly for Gson to
     * fill this field.
     */
    @SerializedName("machtTime")
    public long  machtTime;

    public FollowedResultBean() {

    }

    /**
     * This constructor leaves matchStatus and machtTime at their default value of 0.
     */
    public FollowedResultBean(int matchId, int sportType, MatchEventBean matchEventBean) {
        this.matchId = matchId;
        this.sportType = sportType;
        this.matchEventBean = matchEventBean;
    }
}
