/*
 * Holds four MatchLibInfoSeasonTeamStatItem entries, which Gson reads from the keys attack,
 * defend, draw and wRate, each with its own getter and setter. Any entry whose key is absent is
 * null.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchLibInfoSeasonTeamStat {

    @SerializedName(value = "attack")
    private MatchLibInfoSeasonTeamStatItem attack;
    @SerializedName(value = "defend")
    private MatchLibInfoSeasonTeamStatItem defend;
    @SerializedName(value = "draw")
    private MatchLibInfoSeasonTeamStatItem draw;
    /**
     * Gson matches by the annotation, so the JSON key stays wRate while the accessors are named
     * getWRate and setWRate.
     */
    @SerializedName(value = "wRate")
    private MatchLibInfoSeasonTeamStatItem wRate;

    public MatchLibInfoSeasonTeamStatItem getAttack() {
        return attack;
    }

    public void setAttack(MatchLibInfoSeasonTeamStatItem attack) {
        this.attack = attack;
    }

    public MatchLibInfoSeasonTeamStatItem getDefend() {
        return defend;
    }

    public void setDefend(MatchLibInfoSeasonTeamStatItem defend) {
        this.defend = defend;
    }

    public MatchLibInfoSeasonTeamStatItem getDraw() {
        return draw;
    }

    public void setDraw(MatchLibInfoSeasonTeamStatItem draw) {
        this.draw = draw;
    }

    public MatchLibInfoSeasonTeamStatItem getWRate() {
        return wRate;
    }

    public void setWRate(MatchLibInfoSeasonTeamStatItem wRate) {
        this.wRate = wRate;
    }
}
