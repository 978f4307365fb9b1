/*
 * Holds one camp's team-level totals for a battle. DotaOutsStatisticRes keeps two of them, one as
 * host and one as away. Gson fills each string field from its matching key. The getters for
 * barracks, drakes, goldLead, level, nashors and towers pass the stored string through
 * DefaultV.orDefaultZero, so their results can differ from the fields. The getters for assists,
 * deaths, selfSoldier, soldier and xpPer return the fields unchanged, so these can be null when
 * the key is missing.
 */
package com.bm.live2.match.model.dota;

import com.bm.live2.common.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class DotaOutsStatistic {

    @SerializedName("assists")
    private String assists;
    @SerializedName("barracks")
    private String barracks;
    /**
     * The only numeric field. It reads 0 when the key is absent, since Gson leaves primitives at
     * their default.
     */
    @SerializedName("camp")
    private int camp;
    @SerializedName("deaths")
    private String deaths;
    @SerializedName("drakes")
    private String drakes;
    @SerializedName("goldLead")
    private String goldLead;
    @SerializedName("level")
    private String level;
    @SerializedName("nashors")
    private String nashors;
    @SerializedName("selfSoldier")
    private String selfSoldier;
    @SerializedName("soldier")
    private String soldier;
    @SerializedName("towers")
    private String towers;
    @SerializedName("xpPer")
    private String xpPer;

    /**
     * Returned raw, so a missing assists value reaches callers as null instead of being
     * substituted.
     */
    public String getAssists() {
        return assists;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    /**
     * Routed through DefaultV.orDefaultZero. Drakes, goldLead, level, nashors and towers do the
     * same.
     */
    public String getBarracks() {
        return DefaultV.orDefaultZero(barracks);
    }

    public void setBarracks(String barracks) {
        this.barracks = barracks;
    }

    public int getCamp() {
        return camp;
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    public String getDeaths() {
        return deaths;
    }

    public void setDeaths(String deaths) {
        this.deaths = deaths;
    }

    public String getDrakes() {
        return DefaultV.orDefaultZero(drakes);
    }

    public void setDrakes(String drakes) {
        this.drakes = drakes;
    }

    public String getGoldLead() {
        return DefaultV.orDefaultZero(goldLead);
    }

    public void setGoldLead(String goldLead) {
        this.goldLead = goldLead;
    }

    public String getLevel() {
        return DefaultV.orDefaultZero(level);
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNashors() {
        return DefaultV.orDefaultZero(nashors);
    }

    public void setNashors(String nashors) {
        this.nashors = nashors;
    }

    /**
     * selfSoldier, soldier and xpPer are returned exactly as stored.
     */
    public String getSelfSoldier() {
        return selfSoldier;
    }

    public void setSelfSoldier(String selfSoldier) {
        this.selfSoldier = selfSoldier;
    }

    public String getSoldier() {
        return soldier;
    }

    public void setSoldier(String soldier) {
        this.soldier = soldier;
    }

    public String getTowers() {
        return DefaultV.orDefaultZero(towers);
    }

    public void setTowers(String towers) {
        this.towers = towers;
    }

    public String getXpPer() {
        return xpPer;
    }

    public void setXpPer(String xpPer) {
        this.xpPer = xpPer;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so values the getters would substitute appear here as stored. camp
        // is printed last.
        return "DotaOutsStatistic{" +
                "assists='" + assists + '\'' +
                ", barracks='" + barracks + '\'' +
                ", deaths='" + deaths + '\'' +
                ", drakes='" + drakes + '\'' +
                ", goldLead='" + goldLead + '\'' +
                ", level='" + level + '\'' +
                ", nashors='" + nashors + '\'' +
                ", selfSoldier='" + selfSoldier + '\'' +
                ", soldier='" + soldier + '\'' +
                ", towers='" + towers + '\'' +
                ", xpPer='" + xpPer + '\'' +
                ", camp=" + camp +
                '}';
    }
}
