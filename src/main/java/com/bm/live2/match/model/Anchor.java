/*
 * Gson model for one anchor's live-room entry linked to a match. It carries the anchor's name and
 * image, the room id and title, and the match's teams, tournament, time and sort value. Every
 * field has a plain getter and setter and no logic or checks, so any value Gson leaves out stays
 * null, or 0 for the two ints.
 */
package com.bm.live2.match.model;

import com.google.gson.annotations.SerializedName;

/**
 * All identifiers here, including team, room and match ids, are kept as strings, so compare them
 * with equals, not as numbers.
 */
public class Anchor {
    @SerializedName("anchorImg")
    private String anchorImg;
    @SerializedName("anchorname")
    private String anchorname;
    @SerializedName("awayTeamId")
    private String awayTeamId;
    @SerializedName("awayTeamName")
    private String awayTeamName;
    @SerializedName("homeTeamId")
    private String homeTeamId;
    @SerializedName("homeTeamName")
    private String homeTeamName;
    @SerializedName("id")
    private String id;
    /**
     * The JSON key "tournamentId" is read into leagueId, so league and tournament name the same
     * value here.
     */
    @SerializedName("tournamentId")
    private String leagueId;
    /**
     * Likewise the JSON key "tournamentName" fills leagueName.
     */
    @SerializedName("tournamentName")
    private String leagueName;
    @SerializedName("liveRoomId")
    private String liveRoomId;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchTime")
    private String matchTime;
    /**
     * The JSON key "sportId" fills matchType; a missing key leaves it at 0.
     */
    @SerializedName("sportId")
    private int matchType;
    /**
     * Filled from the JSON key "sort"; it is 0 when absent, and nothing here orders anchors by it.
     */
    @SerializedName("sort")
    private int sort;

    /**
     * The getters return the stored fields as they are, with no defaults substituted for null
     * strings.
     */
    public String getAnchorImg() {
        return anchorImg;
    }

    public String getAnchorname() {
        return anchorname;
    }

    public String getAwayTeamId() {
        return awayTeamId;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getId() {
        return id;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getSort() {
        return sort;
    }

    /**
     * The setters assign without validation, so callers can overwrite values that Gson parsed.
     */
    public void setAnchorImg(String anchorImg) {
        this.anchorImg = anchorImg;
    }

    public void setAnchorname(String anchorname) {
        this.anchorname = anchorname;
    }

    public void setAwayTeamId(String awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
