/*
 * Holds one team from a search result as Gson reads it, with each field bound by @SerializedName
 * to the JSON key of the same name; there are no setters, so any key missing from the JSON leaves
 * its field at 0 or null.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 搜索结果里的球队：球类、胜平负场数。
 */
public class Teams implements Serializable {

    @SerializedName("teamId")
    private int teamId;
    @SerializedName("sportId")
    private int sportId;
    @SerializedName("teamName")
    private String teamName;
    @SerializedName("enTeamName")
    private String enTeamName;
    @SerializedName("teamLogo")
    private String teamLogo;
    /**
     * Win, draw and lost are separate counts with no total field; a played total is their sum,
     * e.g. 10 + 3 + 5 = 18.
     */
    @SerializedName("win")
    private int win;
    @SerializedName("draw")
    private int draw;
    @SerializedName("lost")
    private int lost;

    public int getTeamId() {
        return teamId;
    }

    public int getSportId() {
        return sportId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getEnTeamName() {
        return enTeamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public int getWin() {
        return win;
    }

    public int getDraw() {
        return draw;
    }

    public int getLost() {
        return lost;
    }
}
