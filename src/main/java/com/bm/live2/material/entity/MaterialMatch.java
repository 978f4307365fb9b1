/*
 * Gson entity for one match row with team, league, round, time and odds data, plus a selection
 * flag. Team and league IDs, the match time and the counts are plain numbers returned as stored.
 * The odds list is read from the JSON key "adO" but exposed through getOds and setOds. Apart from
 * dateHint, jcRound and isSelected, the fields are package-private, so code in this package can
 * read raw nulls that the getters would hide.
 */
package com.bm.live2.material.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One match row. Most text getters turn null into "" through defaultValue, while dateHint and
 * jcRound go through DefaultV.ofString instead. Numeric fields read 0 when absent from the JSON.
 */
public class MaterialMatch {

    public String getDateHint() {
        return DefaultV.ofString(dateHint);
    }

    public String getEnGuestTeamName() {
        return defaultValue(enGuestTeamName);
    }

    public String getEnHostTeamName() {
        return defaultValue(enHostTeamName);
    }

    public String getEnLeagueName() {
        return defaultValue(enLeagueName);
    }

    public int getGuestTeamId() {
        return guestTeamId;
    }

    public String getGuestTeamLogo() {
        return defaultValue(guestTeamLogo);
    }

    public String getGuestTeamName() {
        return defaultValue(guestTeamName);
    }

    /**
     * Ranks are kept as text, not numbers, and read as "" when absent.
     */
    public String getGuestTeamRank() {
        return defaultValue(guestTeamRank);
    }

    /**
     * A string rather than a boolean; reads as "" when absent.
     */
    public String getHasTips() {
        return defaultValue(hasTips);
    }

    public int getHostTeamId() {
        return hostTeamId;
    }

    public String getHostTeamLogo() {
        return defaultValue(hostTeamLogo);
    }

    public String getHostTeamName() {
        return defaultValue(hostTeamName);
    }

    public String getHostTeamRank() {
        return defaultValue(hostTeamRank);
    }

    public int getInformationCount() {
        return informationCount;
    }

    public String getJcRound() {
        return DefaultV.ofString(jcRound);
    }

    /**
     * Returned as raw text, or "" when absent; turning it into a color is left to callers.
     */
    public String getLeagueColor() {
        return defaultValue(leagueColor);
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueLogo() {
        return defaultValue(leagueLogo);
    }

    public String getLeagueName() {
        return defaultValue(leagueName);
    }

    public int getMatchId() {
        return matchId;
    }

    /**
     * A long read straight from the JSON, 0 when absent; no conversion is applied here.
     */
    public long getMatchTime() {
        return matchTime;
    }

    /**
     * When no odds were parsed, each call returns a new empty list. Items added to that list are
     * not kept unless they are passed back through setOds.
     */
    public List<OdsBean> getOds() {
        return adO == null ? new ArrayList<>() : adO;
    }

    public String getRound() {
        return defaultValue(round);
    }

    public int getSeasonId() {
        return seasonId;
    }

    public int getSportType() {
        return sportType;
    }

    public int getType() {
        return type;
    }

    /**
     * Defaults to false when the JSON has no "isSelected" key; setSelected changes it on the
     * client.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setDateHint(String dateHint) {
        this.dateHint = dateHint;
    }

    public void setEnGuestTeamName(String enGuestTeamName) {
        this.enGuestTeamName = enGuestTeamName;
    }

    public void setEnHostTeamName(String enHostTeamName) {
        this.enHostTeamName = enHostTeamName;
    }

    public void setEnLeagueName(String enLeagueName) {
        this.enLeagueName = enLeagueName;
    }

    public void setGuestTeamId(int guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setGuestTeamRank(String guestTeamRank) {
        this.guestTeamRank = guestTeamRank;
    }

    public void setHasTips(String hasTips) {
        this.hasTips = hasTips;
    }

    public void setHostTeamId(int hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHostTeamRank(String hostTeamRank) {
        this.hostTeamRank = hostTeamRank;
    }

    public void setInformationCount(int informationCount) {
        this.informationCount = informationCount;
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }

    public void setLeagueColor(String leagueColor) {
        this.leagueColor = leagueColor;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    /**
     * Stores the given list itself, so later changes to it show through getOds. A null here reads
     * back as an empty list.
     */
    public void setOds(List<OdsBean> ods) {
        adO = ods;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setType(int type) {
        this.type = type;
    }

    @SerializedName("dateHint")
    private String dateHint;
    /**
     * Package-private fields like this one can be read directly within the package, where they may
     * be null.
     */
    @SerializedName("enGuestTeamName")
    String enGuestTeamName;
    @SerializedName("enHostTeamName")
    String enHostTeamName;
    @SerializedName("enLeagueName")
    String enLeagueName;
    @SerializedName("guestTeamId")
    int guestTeamId;
    @SerializedName("guestTeamLogo")
    String guestTeamLogo;
    @SerializedName("guestTeamName")
    String guestTeamName;
    @SerializedName("guestTeamRank")
    String guestTeamRank;
    @SerializedName("hasTips")
    String hasTips;
    @SerializedName("hostTeamId")
    int hostTeamId;
    @SerializedName("hostTeamLogo")
    String hostTeamLogo;
    @SerializedName("hostTeamName")
    String hostTeamName;
    @SerializedName("hostTeamRank")
    String hostTeamRank;
    @SerializedName("informationCount")
    int informationCount;
    @SerializedName("jcRound")
    private String jcRound;
    @SerializedName("leagueColor")
    String leagueColor;
    @SerializedName("leagueId")
    int leagueId;
    @SerializedName("leagueLogo")
    String leagueLogo;
    @SerializedName("leagueName")
    String leagueName;
    @SerializedName("matchId")
    int matchId;
    @SerializedName("matchTime")
    long matchTime;
    /**
     * The JSON key "adO" fills the odds list that getOds and setOds expose.
     */
    @SerializedName("adO")
    List<OdsBean> adO;
    @SerializedName("round")
    String round;
    @SerializedName("seasonId")
    int seasonId;
    @SerializedName("isSelected")
    private boolean isSelected;
    @SerializedName("sportType")
    int sportType;
    @SerializedName("type")
    int type;

    /**
     * Turns only null into ""; an empty or blank string is returned unchanged.
     */
    private String defaultValue(String s) {
        return null == s ? "" : s;
    }
}
