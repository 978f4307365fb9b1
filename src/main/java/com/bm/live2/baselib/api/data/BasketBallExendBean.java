/*
 * Serializable holder of league details: cn and en ranking rule texts, a description, a game mode
 * and int codes for type, isCountry and league type, exposed through getters and setters.
 */
package com.bm.live2.baselib.api.data;

import java.io.Serializable;

public class BasketBallExendBean implements Serializable {
    /**
     * Fields are package-private and unannotated, so Gson maps them by their exact names, and code
     * in the same package can read them without the getters.
     */
    String cnRankingRule;
    String enRankingRule;
    String descAbout;
    /**
     * These int codes default to 0 when missing, and nothing here interprets their values.
     */
    int type;
    int isCountry;
    String gameMode;
    int leagueType;

    public int getLeagueType() {
        return leagueType;
    }

    public void setLeagueType(int leagueType) {
        this.leagueType = leagueType;
    }

    public String getCnRankingRule() {
        return cnRankingRule;
    }

    public void setCnRankingRule(String cnRankingRule) {
        this.cnRankingRule = cnRankingRule;
    }

    public String getEnRankingRule() {
        return enRankingRule;
    }

    public void setEnRankingRule(String enRankingRule) {
        this.enRankingRule = enRankingRule;
    }

    public String getDescAbout() {
        return descAbout;
    }

    public void setDescAbout(String descAbout) {
        this.descAbout = descAbout;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsCountry() {
        return isCountry;
    }

    public void setIsCountry(int isCountry) {
        this.isCountry = isCountry;
    }

    public String getGameMode() {
        return gameMode;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }
}
