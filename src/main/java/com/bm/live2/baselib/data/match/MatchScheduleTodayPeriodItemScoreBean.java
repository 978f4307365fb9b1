/*
 * Two-team score pair whose boxed Integer values stay null when Gson finds no key. corrector fills
 * each null with 0 in place, so once it has run a missing score reads as zero and can be unboxed.
 */
package com.bm.live2.baselib.data.match;

import com.google.gson.annotations.SerializedName;

public class MatchScheduleTodayPeriodItemScoreBean {

    @SerializedName("team1")
    public Integer team1;

    @SerializedName("team2")
    public Integer team2;


    public MatchScheduleTodayPeriodItemScoreBean() {
    }


    public void corrector() {
        team1 = team1 != null ? team1 : 0;
        team2 = team2 != null ? team2 : 0;

    }

    public Integer getTeam1() {
        return team1;
    }

    public Integer getTeam2() {
        return team2;
    }

    public void setTeam1(Integer team1) {
        this.team1 = team1;
    }

    public void setTeam2(Integer team2) {
        this.team2 = team2;
    }


    public MatchScheduleTodayPeriodItemScoreBean(Integer team1, Integer team2) {
        this.team1 = team1;
        this.team2 = team2;
    }
}
