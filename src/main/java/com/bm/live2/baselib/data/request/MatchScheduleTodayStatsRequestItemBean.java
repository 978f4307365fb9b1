/*
 * Carries the identifiers of one match (league, season, group, match and both team ids) for a
 * today's-stats request, and Gson writes each field under the key in its @SerializedName. All
 * values come from the single constructor and can be changed afterwards through the setters or the
 * public fields.
 */
package com.bm.live2.baselib.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchScheduleTodayStatsRequestItemBean {


    /**
     * There is no no-argument constructor. The six int parameters are assigned in order, so
     * passing two ids in swapped places compiles and silently sends the wrong ids.
     */
    public MatchScheduleTodayStatsRequestItemBean(int leagueId, int seasonId, int groupId, int matchId, int hostTeamId, int guestTeamId) {
        this.leagueId = leagueId;
        this.seasonId = seasonId;
        this.groupId = groupId;
        this.matchId = matchId;
        this.hostTeamId = hostTeamId;
        this.guestTeamId = guestTeamId;
    }

    @SerializedName("leagueId")
    public int leagueId;

    @SerializedName("seasonId")
    public int seasonId;
    @SerializedName("groupId")
    public int groupId;
    @SerializedName("matchId")
    public int matchId;
    @SerializedName("hostTeamId")
    public int hostTeamId;
    @SerializedName("guestTeamId")
    public int guestTeamId;


    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getGuestTeamId() {
        return guestTeamId;
    }

    public void setGuestTeamId(int guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public int getHostTeamId() {
        return hostTeamId;
    }

    public void setHostTeamId(int hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }
}
