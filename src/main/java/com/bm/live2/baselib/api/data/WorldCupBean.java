/*
 * Carries a special-event tab's league and sport codes as Gson reads them, with no setters, and
 * derives the e-sports flag from the sport code in isESports.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 专题赛事（如世界杯）标签：联赛、球类（1 足球、2 篮球 ...，电竞为 101 及以上）与子类型。
 */
public class WorldCupBean implements Serializable {

    @SerializedName("leagueId")
    private int leagueId;
    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("sportType")
    private int sportType;
    @SerializedName("subType")
    private int subType;

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getSportType() {
        return sportType;
    }

    public int getSubType() {
        return subType;
    }
    // 电竞类型值从 101 开始（见 MatchEnum）
    public boolean isESports() {
        // Strict comparison: 100 gives false, 101 gives true, and a missing sportType (left at 0)
        // gives false.
        return sportType > 100;
    }
}
