/*
 * Groups a match's player tables by side: a list of CsPlayer and a rank string for each of host
 * and away.
 */
package com.bm.live2.match.model.cs;

import com.bm.live2.common.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CsPlayerRes {

    @SerializedName("awayPlayers")
    private List<CsPlayer> awayPlayers;
    @SerializedName("awayRank")
    private String awayRank;
    @SerializedName("hostPlayers")
    private List<CsPlayer> hostPlayers;
    @SerializedName("hostRank")
    private String hostRank;

    /**
     * Returned as stored, so it is null when the JSON lacks the list; check for null before
     * iterating.
     */
    public List<CsPlayer> getAwayPlayers() {
        return awayPlayers;
    }

    /**
     * Passes the raw rank through DefaultV.orDefaultZero before returning it, so the value seen
     * here can differ from the stored field that toString prints.
     */
    public String getAwayRank() {
        return DefaultV.orDefaultZero(awayRank);
    }

    public List<CsPlayer> getHostPlayers() {
        return hostPlayers;
    }

    public String getHostRank() {
        return DefaultV.orDefaultZero(hostRank);
    }

    public void setAwayPlayers(List<CsPlayer> awayPlayers) {
        this.awayPlayers = awayPlayers;
    }

    public void setAwayRank(String awayRank) {
        this.awayRank = awayRank;
    }

    public void setHostPlayers(List<CsPlayer> hostPlayers) {
        this.hostPlayers = hostPlayers;
    }

    public void setHostRank(String hostRank) {
        this.hostRank = hostRank;
    }

    @Override
    public String toString() {
        return "CsPlayerRes{" +
                "hostRank='" + hostRank + '\'' +
                ", awayRank='" + awayRank + '\'' +
                ", hostPlayers=" + hostPlayers +
                ", awayPlayers=" + awayPlayers +
                '}';
    }
}
