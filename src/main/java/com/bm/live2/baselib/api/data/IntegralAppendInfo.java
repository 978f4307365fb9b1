/*
 * Bundles seven ranking-rule values into one Serializable object set in a single constructor call;
 * all fields are public and can be changed later, and toString prints each of them.
 */
package com.bm.live2.baselib.api.data;

import java.io.Serializable;

public class IntegralAppendInfo implements Serializable{
    public String cnRankingRule;
    public String descAbout;
    public String enRankingRule;
    public String gameMode;

    public int isCountry;
    public int leagueType;
    public int type;

    /**
     * The parameters take four Strings then three ints in a fixed order, so swapping two arguments
     * of the same type still compiles and stores them in the wrong fields.
     */
    public IntegralAppendInfo(String cnRankingRule, String descAbout, String enRankingRule, String gameMode, int isCountry, int leagueType, int type) {
        this.cnRankingRule = cnRankingRule;
        this.descAbout = descAbout;
        this.enRankingRule = enRankingRule;
        this.gameMode = gameMode;
        this.isCountry = isCountry;
        this.leagueType = leagueType;
        this.type = type;
    }

    @Override
    public String toString() {
        return "IntegralAppendInfo{" +
                "cnRankingRule='" + cnRankingRule + '\'' +
                ", descAbout='" + descAbout + '\'' +
                ", enRankingRule='" + enRankingRule + '\'' +
                ", gameMode='" + gameMode + '\'' +
                ", isCountry=" + isCountry +
                ", leagueType=" + leagueType +
                ", type=" + type +
                '}';
    }
}
