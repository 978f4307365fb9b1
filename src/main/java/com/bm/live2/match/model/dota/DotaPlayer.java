/*
 * Holds one player's rating and per-minute figures as Gson fills them from matching JSON keys.
 * Every field is text except side, and every getter returns its field unchanged, with no
 * substitution for missing values. That differs from DotaOutsPlayer, whose stat getters route some
 * values through DefaultV. DotaPlayerRes groups these entries under a position. The class does not
 * override toString, so printing a list of them shows Object's default class-name-and-hash text
 * for each entry.
 */
package com.bm.live2.match.model.dota;

import com.google.gson.annotations.SerializedName;

public class DotaPlayer {

    /**
     * Numeric figures arrive as strings. A caller doing arithmetic must parse them, and parsing a
     * null or blank value throws, so missing keys need checking first.
     */
    @SerializedName("activeNum")
    private String activeNum;
    @SerializedName("aliveScore")
    private String aliveScore;
    @SerializedName("battleDamage")
    private String battleDamage;
    @SerializedName("clearEyes")
    private String clearEyes;
    @SerializedName("damageScore")
    private String damageScore;
    @SerializedName("dpr")
    private String dpr;
    @SerializedName("goldDamageRate")
    private String goldDamageRate;
    @SerializedName("goldPer")
    private String goldPer;
    @SerializedName("gpm")
    private String gpm;
    @SerializedName("growthScore")
    private String growthScore;
    @SerializedName("jungleNum")
    private String jungleNum;
    @SerializedName("kda")
    private String kda;
    @SerializedName("kpr")
    private String kpr;
    @SerializedName("playerName")
    private String playerName;
    @SerializedName("playerPicUrl")
    private String playerPicUrl;
    @SerializedName("prop")
    private String prop;
    @SerializedName("pushOnsScore")
    private String pushOnsScore;
    @SerializedName("selfSoldier")
    private String selfSoldier;
    /**
     * The only int field. It defaults to 0 when absent, so a missing side cannot be told apart
     * from a sent 0.
     */
    @SerializedName("side")
    private int side;
    @SerializedName("soldier")
    private String soldier;
    @SerializedName("soldierGoldPer")
    private String soldierGoldPer;
    @SerializedName("teamBearDamageRate")
    private String teamBearDamageRate;
    @SerializedName("warRate")
    private String warRate;
    @SerializedName("warScore")
    private String warScore;
    @SerializedName("xpm")
    private String xpm;

    /**
     * This and the following accessors are plain pass-throughs. A null stored by Gson for an
     * absent key comes straight back to the caller.
     */
    public String getActiveNum() {
        return activeNum;
    }

    public void setActiveNum(String activeNum) {
        this.activeNum = activeNum;
    }

    public String getAliveScore() {
        return aliveScore;
    }

    public void setAliveScore(String aliveScore) {
        this.aliveScore = aliveScore;
    }

    public String getBattleDamage() {
        return battleDamage;
    }

    public void setBattleDamage(String battleDamage) {
        this.battleDamage = battleDamage;
    }

    public String getClearEyes() {
        return clearEyes;
    }

    public void setClearEyes(String clearEyes) {
        this.clearEyes = clearEyes;
    }

    public String getDamageScore() {
        return damageScore;
    }

    public void setDamageScore(String damageScore) {
        this.damageScore = damageScore;
    }

    public String getDpr() {
        return dpr;
    }

    public void setDpr(String dpr) {
        this.dpr = dpr;
    }

    public String getGoldDamageRate() {
        return goldDamageRate;
    }

    public void setGoldDamageRate(String goldDamageRate) {
        this.goldDamageRate = goldDamageRate;
    }

    public String getGoldPer() {
        return goldPer;
    }

    public void setGoldPer(String goldPer) {
        this.goldPer = goldPer;
    }

    public String getGpm() {
        return gpm;
    }

    public void setGpm(String gpm) {
        this.gpm = gpm;
    }

    public String getGrowthScore() {
        return growthScore;
    }

    public void setGrowthScore(String growthScore) {
        this.growthScore = growthScore;
    }

    public String getJungleNum() {
        return jungleNum;
    }

    public void setJungleNum(String jungleNum) {
        this.jungleNum = jungleNum;
    }

    /**
     * kda here is returned raw, unlike DotaOutsPlayer.getKda, which passes its value through
     * DefaultV.
     */
    public String getKda() {
        return kda;
    }

    public void setKda(String kda) {
        this.kda = kda;
    }

    public String getKpr() {
        return kpr;
    }

    public void setKpr(String kpr) {
        this.kpr = kpr;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public void setPlayerPicUrl(String playerPicUrl) {
        this.playerPicUrl = playerPicUrl;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getPushOnsScore() {
        return pushOnsScore;
    }

    public void setPushOnsScore(String pushOnsScore) {
        this.pushOnsScore = pushOnsScore;
    }

    public String getSelfSoldier() {
        return selfSoldier;
    }

    public void setSelfSoldier(String selfSoldier) {
        this.selfSoldier = selfSoldier;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public String getSoldier() {
        return soldier;
    }

    public void setSoldier(String soldier) {
        this.soldier = soldier;
    }

    public String getSoldierGoldPer() {
        return soldierGoldPer;
    }

    public void setSoldierGoldPer(String soldierGoldPer) {
        this.soldierGoldPer = soldierGoldPer;
    }

    public String getTeamBearDamageRate() {
        return teamBearDamageRate;
    }

    public void setTeamBearDamageRate(String teamBearDamageRate) {
        this.teamBearDamageRate = teamBearDamageRate;
    }

    public String getWarRate() {
        return warRate;
    }

    public void setWarRate(String warRate) {
        this.warRate = warRate;
    }

    public String getWarScore() {
        return warScore;
    }

    public void setWarScore(String warScore) {
        this.warScore = warScore;
    }

    /**
     * Returned as stored. Like the other fields, xpm stays null if the JSON omitted it.
     */
    public String getXpm() {
        return xpm;
    }

    public void setXpm(String xpm) {
        this.xpm = xpm;
    }
}
