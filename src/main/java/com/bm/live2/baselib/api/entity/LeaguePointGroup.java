/*
 * Groups the standings lists for one tournament and picks a display name from four name fields. It
 * holds three lists of LeaguePoint rows plus a LeagueCup list. The lists are returned as stored
 * and may be null.
 */
package com.bm.live2.baselib.api.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * 积分榜：全部、主场、客场及杯赛积分
 */
public class LeaguePointGroup {

    private List<LeaguePoint> all;
    List<LeagueCup> cupAll;
    private List<LeaguePoint> guest;
    private List<LeaguePoint> host;

    /**
     * These name fields have no setters in this class and are read only through
     * getTournamentCnName.
     */
    String tournamentCnAlias;
    String tournamentCnName;
    String tournamentEnAlias;
    String tournamentEnName;
    String tournamentLogoUrl;

    public List<LeaguePoint> getAll() {
        return all;
    }

    public List<LeagueCup> getCupAll() {
        return cupAll;
    }

    public List<LeaguePoint> getGuest() {
        return guest;
    }

    public List<LeaguePoint> getHost() {
        return host;
    }

    /**
     * Falls back in order from Chinese name to Chinese alias, English name, English alias, and
     * finally an empty string. For example, an empty tournamentCnName with tournamentCnAlias set
     * returns the alias.
     */
    public String getTournamentCnName() {
        if (!TextUtils.isEmpty(tournamentCnName)) {
            return tournamentCnName;
        }
        if (!TextUtils.isEmpty(tournamentCnAlias)) {
            return tournamentCnAlias;
        }
        if (!TextUtils.isEmpty(tournamentEnName)) {
            return tournamentEnName;
        }
        if (!TextUtils.isEmpty(tournamentEnAlias)) {
            return tournamentEnAlias;
        }
        return "";
    }

    public String getTournamentLogoUrl() {
        return tournamentLogoUrl;
    }

    public void setAll(List<LeaguePoint> all) {
        this.all = all;
    }

    public void setCupAll(List<LeagueCup> cupAll) {
        this.cupAll = cupAll;
    }

    public void setGuest(List<LeaguePoint> guest) {
        this.guest = guest;
    }

    public void setHost(List<LeaguePoint> host) {
        this.host = host;
    }

    public void setTournamentLogoUrl(String tournamentLogoUrl) {
        this.tournamentLogoUrl = tournamentLogoUrl;
    }

}
