/*
 * One period entry for a match: a type id and code plus two team values that are boxed Integers,
 * so Gson may leave them null. corrector replaces missing team values with -1 in place, so callers
 * that unbox team1 or team2 need to call it first. The int-taking constructor autoboxes its
 * arguments and cannot produce nulls.
 */
package com.bm.live2.baselib.data.match;

import com.google.gson.annotations.SerializedName;

public class MatchScheduleTodayPeriodItemBean {

    @SerializedName("matchId")
    public int matchId;

    @SerializedName("typeId")
    public int typeId;

    @SerializedName("typeCode")
    public String typeCode;

    @SerializedName("team1")
    public Integer team1;

    @SerializedName("team2")
    public Integer team2;


    public MatchScheduleTodayPeriodItemBean() {
    }


    /**
     * Uses -1 as the filler rather than the 0 used by the score bean's corrector, so an absent
     * value stays distinct from a real 0. For example, team1 null and team2 3 become -1 and 3.
     * Calling it again changes nothing.
     */
    public void corrector() {
        team1 = team1 != null ? team1 : -1;
        team2 = team2 != null ? team2 : -1;

    }

    public int getMatchId() {
        return matchId;
    }

    public Integer getTeam1() {
        return team1;
    }

    public Integer getTeam2() {
        return team2;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setTeam1(Integer team1) {
        this.team1 = team1;
    }

    public void setTeam2(Integer team2) {
        this.team2 = team2;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }


    @Override
    public String toString() {
        return "MatchScheduleTodayPeriodItemBean{" +
                "matchId=" + matchId +
                ", typeId=" + typeId +
                ", typeCode='" + typeCode + '\'' +
                ", team1=" + team1 +
                ", team2=" + team2 +
                '}';
    }

    /**
     * Leaves matchId and typeId at 0 and typeCode null.
     */
    public MatchScheduleTodayPeriodItemBean(Integer team1, Integer team2) {
        this.team1 = team1;
        this.team2 = team2;
    }

    public MatchScheduleTodayPeriodItemBean(int matchId, int typeId, String typeCode, int team1, int team2) {
        this.matchId = matchId;
        this.typeId = typeId;
        this.typeCode = typeCode;
        this.team1 = team1;
        this.team2 = team2;
    }
}
