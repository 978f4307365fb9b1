/*
 * Pairs the host and away DotaTeam profiles as Gson reads them from the "host" and "away" keys;
 * either side is null when its key is missing, and toString prints under the label
 * DotaTeamInfoRes.
 */
package com.bm.live2.match.model.dota;

import com.google.gson.annotations.SerializedName;

public class DotaTeamRes {

    @SerializedName("away")
    private DotaTeam away;
    @SerializedName("host")
    private DotaTeam host;

    public DotaTeam getAway() {
        return away;
    }

    public DotaTeam getHost() {
        return host;
    }

    public void setAway(DotaTeam away) {
        this.away = away;
    }

    public void setHost(DotaTeam host) {
        this.host = host;
    }

    @Override
    public String toString() {
        return "DotaTeamInfoRes{" +
                "host=" + host +
                ", away=" + away +
                '}';
    }
}
