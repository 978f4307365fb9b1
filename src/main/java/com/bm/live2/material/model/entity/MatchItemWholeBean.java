/*
 * Models one match entry for a list shown through a BaseRecyclerViewAdapterHelper multi-item
 * adapter. Ids, time, season, sport, type and counts are numbers; names, logos, ranks, round and
 * colour are strings. String getters go through the private defaultValue, so callers get ""
 * instead of null, and getOds substitutes an empty list for a null one. Numeric getters return
 * primitives, which read 0 when unset. getItemType returns 0, so in a list shared with
 * MatchTimeBean (which returns 1) the adapter can tell match rows from time rows.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.material.entity.OdsBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 赛程项(整合)
 */
public class MatchItemWholeBean implements Serializable, MultiItemEntity {

    /**
     * Fields are package-private, so code in this package can read them directly. Doing so
     * bypasses the null-to-empty handling in the getters.
     */
    String enGuestTeamName;
    String enHostTeamName;
    String enLeagueName;
    int guestTeamId;
    String guestTeamLogo;
    String guestTeamName;
    String guestTeamRank;
    String hasTips;
    int hostTeamId;
    String hostTeamLogo;
    String hostTeamName;
    String hostTeamRank;
    int informationCount;
    String leagueColor;
    int leagueId;
    String leagueLogo;
    String leagueName;
    int matchId;
    /**
     * This field is a long, unlike the String matchTime in MatchInfoBean and MatchVOBean.
     * MatchTimeBean, which shares the list with this bean, holds a boxed Long instead.
     */
    long matchTime;
    String round;
    int seasonId;
    int sportType;
    /**
     * This value is stored and exposed by getType but not consulted by getItemType, which returns
     * 0 whatever it holds.
     */
    int type;
    /**
     * The list stays null until setOds is called; getOds hides that from callers.
     */
    List<OdsBean> ods;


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

    public String getGuestTeamRank() {
        return defaultValue(guestTeamRank);
    }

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

    public long getMatchTime() {
        return matchTime;
    }

    public List<OdsBean> getOds() {
        // When ods is null, this returns a new empty ArrayList that is not stored, so items added
        // to it are lost and each call yields a different list. A non-null ods is returned itself,
        // so changes to it do alter this bean.
        return ods == null ? new ArrayList<>() : ods;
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

    public void setOds(List<OdsBean> ods) {
        this.ods = ods;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String defaultValue(String value) {
        // Only null is replaced. For example, null becomes "", while "" and " " come back
        // unchanged.
        return value == null ? "" : value;
    }

    @Override
    public int getItemType() {
        // This is a constant, so every instance reports the same view type. The value must match a
        // type that the multi-item adapter registers a layout for.
        return 0;
    }

}
