/*
 * Carries the sport type, league, season and tab index for the match library detail screen. It
 * implements Serializable so ActivityLauncher can put it into a route extra.
 */
package com.bm.live2.base.utils.launcher.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchLibDetailParams implements Serializable {
    @SerializedName("sportType")
    private int sportType;
    @SerializedName("leagueId")
    private String leagueId;
    @SerializedName("seasonId")
    private String seasonId;
    private int tabIndex;

    public MatchLibDetailParams(int sportType, String leagueId, String seasonId) {
        this.sportType = sportType;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
    }

    /**
     * Both string getters pass the stored value through DefaultV.orEmpty, while the setters store
     * whatever they receive.
     */
    public String getLeagueId() {
        return DefaultV.orEmpty(leagueId);
    }

    public String getSeasonId() {
        return DefaultV.orEmpty(seasonId);
    }

    public int getSportType() {
        return sportType;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
