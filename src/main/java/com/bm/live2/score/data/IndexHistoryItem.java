/*
 * Models one past match in an odds history list: team ids, names and scores, league, match time, a
 * result string and several odds strings. Gson fills all of these as Strings from their JSON keys.
 * Every String getter passes its field through DefaultV.safeString, so callers read all text
 * fields the same way. The indexHistory field nests an IndexHistoryData, which itself holds a list
 * of these items, so the two types can form a tree of bookmaker summaries and matches.
 */
package com.bm.live2.score.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class IndexHistoryItem {
    @SerializedName("guestTeamId")
    private String guestTeamId;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("guestTeamScore")
    private String guestTeamScore;
    @SerializedName("hostTeamId")
    private String hostTeamId;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("hostTeamScore")
    private String hostTeamScore;
    /**
     * Nested summary for this match. It is returned without DefaultV wrapping, so it is null when
     * the JSON has no indexHistory key.
     */
    @SerializedName("indexHistory")
    private IndexHistoryData indexHistory;
    @SerializedName("leagueId")
    private String leagueId;
    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("matchId")
    private String matchId;
    /**
     * Kept as a String here, unlike the long matchTime in IndexParams, so any numeric use must
     * parse it first.
     */
    @SerializedName("matchTime")
    private String matchTime;
    /**
     * The odds values are stored and returned as strings with no parsing. ovalueForType1,
     * ovalueForType2 and ovalueForTypeX each map to their own JSON key.
     */
    @SerializedName("ovalue")
    private String ovalue;
    @SerializedName("ovalueForType1")
    private String ovalueForType1;
    @SerializedName("ovalueForType2")
    private String ovalueForType2;
    @SerializedName("ovalueForTypeX")
    private String ovalueForTypeX;
    /**
     * result is a free-form string; nothing here checks its content.
     */
    @SerializedName("result")
    private String result;

    public String getGuestTeamId() {
        return DefaultV.safeString(guestTeamId);
    }

    public String getGuestTeamName() {
        return DefaultV.safeString(guestTeamName);
    }

    public String getGuestTeamScore() {
        return DefaultV.safeString(guestTeamScore);
    }

    public String getHostTeamId() {
        return DefaultV.safeString(hostTeamId);
    }

    public String getHostTeamName() {
        return DefaultV.safeString(hostTeamName);
    }

    public String getHostTeamScore() {
        return DefaultV.safeString(hostTeamScore);
    }

    /**
     * This is the only getter with no fallback, so callers must check for null before reading the
     * nested list or summaries.
     */
    public IndexHistoryData getIndexHistory() {
        return indexHistory;
    }

    public String getLeagueId() {
        return DefaultV.safeString(leagueId);
    }

    public String getLeagueName() {
        return DefaultV.safeString(leagueName);
    }

    public String getMatchId() {
        return DefaultV.safeString(matchId);
    }

    public String getMatchTime() {
        return DefaultV.safeString(matchTime);
    }

    public String getOvalue() {
        return DefaultV.safeString(ovalue);
    }

    public String getOvalueForType1() {
        return DefaultV.safeString(ovalueForType1);
    }

    public String getOvalueForType2() {
        return DefaultV.safeString(ovalueForType2);
    }

    public String getOvalueForTypeX() {
        return DefaultV.safeString(ovalueForTypeX);
    }

    public String getResult() {
        return DefaultV.safeString(result);
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setIndexHistory(IndexHistoryData indexHistory) {
        this.indexHistory = indexHistory;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public void setOvalueForType1(String ovalueForType1) {
        this.ovalueForType1 = ovalueForType1;
    }

    public void setOvalueForType2(String ovalueForType2) {
        this.ovalueForType2 = ovalueForType2;
    }

    public void setOvalueForTypeX(String ovalueForTypeX) {
        this.ovalueForTypeX = ovalueForTypeX;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
