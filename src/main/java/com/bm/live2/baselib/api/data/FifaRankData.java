/*
 * Gson-mapped ranking row for one team; each SerializedName key matches its JSON name, so renaming
 * a Java field does not change the key Gson reads or writes.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * Every numeric field, teamId and rank included, is a boxed Double, so a key absent from the JSON
 * leaves null and unboxing it throws NullPointerException; whole numbers arrive as doubles, for
 * example rank 3 as 3.0, and need intValue for integer use.
 */
public class FifaRankData {

    @SerializedName("point")
    public Double point;

    @SerializedName("prePoint")
    public Double prePoint;

    @SerializedName("rank")
    public Double rank;

    @SerializedName("rankChange")
    public Double rankChange;

    @SerializedName("teamId")
    public Double teamId;

    @SerializedName("teamLogo")
    public String teamLogo;

    @SerializedName("teamName")
    public String teamName;

    public Double getPoint() {
        return this.point;
    }

    public Double getPrePoint() {
        return this.prePoint;
    }

    public Double getRank() {
        return this.rank;
    }

    public Double getRankChange() {
        return this.rankChange;
    }

    public Double getTeamId() {
        return this.teamId;
    }

    public String getTeamLogo() {
        return this.teamLogo;
    }

    public String getTeamName() {
        return this.teamName;
    }

    public void setPoint(Double point) {
        this.point = point;
    }

    public void setPrePoint(Double prePoint) {
        this.prePoint = prePoint;
    }

    public void setRank(Double rank) {
        this.rank = rank;
    }

    public void setRankChange(Double rankChange) {
        this.rankChange = rankChange;
    }

    public void setTeamId(Double teamId) {
        this.teamId = teamId;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

}
