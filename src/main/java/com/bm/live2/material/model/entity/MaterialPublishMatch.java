/*
 * Identifies a match chosen for publishing by match id and sport id, with optional host and guest
 * team ranks. Every setter returns this, so calls chain, e.g. new MaterialPublishMatch(id,
 * sport).setHostTeamRank(a).setGuestTeamRank(b). The id getters go through DefaultV.ofString. The
 * rank getters return the raw field, which is null unless set.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

import java.io.Serializable;

public class MaterialPublishMatch implements Serializable {
    private String matchId;
    private String sportId;
    private String hostTeamRank;
    private String guestTeamRank;

    /**
     * Leaves all four fields null, for callers that fill them through the chained setters.
     */
    public MaterialPublishMatch() {

    }

    public MaterialPublishMatch(String matchId, String sportId) {
        this.matchId = matchId;
        this.sportId = sportId;
    }

    public String getGuestTeamRank() {
        return guestTeamRank;
    }

    public String getHostTeamRank() {
        return hostTeamRank;
    }

    public String getMatchId() {
        return DefaultV.ofString(matchId);
    }

    public String getSportId() {
        return DefaultV.ofString(sportId);
    }

    public MaterialPublishMatch setGuestTeamRank(String guestTeamRank) {
        this.guestTeamRank = guestTeamRank;
        return this;
    }

    public MaterialPublishMatch setHostTeamRank(String hostTeamRank) {
        this.hostTeamRank = hostTeamRank;
        return this;
    }

    public MaterialPublishMatch setMatchId(String matchId) {
        this.matchId = matchId;
        return this;
    }

    public MaterialPublishMatch setSportId(String sportId) {
        this.sportId = sportId;
        return this;
    }
}
