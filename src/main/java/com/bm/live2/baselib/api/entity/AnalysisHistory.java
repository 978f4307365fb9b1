/*
 * Extends RecentHistory with the host team's aggregated record and only adds fields, so every
 * RecentHistory accessor stays available and AnalysisFbHistory inherits all of it unchanged. Gson
 * binds each field by its @SerializedName key, and the public setters let a screen overwrite
 * values after parsing.
 */
package com.bm.live2.baselib.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 历史交锋/近期战绩：{@link RecentHistory} 的内容（球队、比赛列表、胜平负、盘路）加上以主队计的
 * 胜平负与进失球、让球盘与大小球的赢走输场数、场均得失分。Counts arrive as strings except the
 * handicap (PK) and over/under (Size) tallies, which the screens fill in.
 */
public class AnalysisHistory extends RecentHistory {

    /**
     * The logo of the team the record is counted for; text fields such as this stay null when the
     * reply lacks their key.
     */
    @SerializedName("currTeamLogo")
    private String currTeamLogo;
    /**
     * Win, draw and loss counts and goal totals are strings, so callers must parse them before any
     * arithmetic, and a non-numeric value fails at that point rather than during Gson parsing.
     */
    @SerializedName("hostWinNum")
    private String hostWinNum;
    @SerializedName("hostDrawNum")
    private String hostDrawNum;
    @SerializedName("hostLoseNum")
    private String hostLoseNum;
    @SerializedName("hostWinScore")
    private String hostWinScore;
    @SerializedName("hostLoseScore")
    private String hostLoseScore;
    /**
     * The handicap tallies are ints that default to 0 when absent, so a tally that was never
     * filled cannot be told apart from a real zero.
     */
    @SerializedName("hostPKWinNum")
    private int hostPKWinNum;
    @SerializedName("hostPKDrawNum")
    private int hostPKDrawNum;
    @SerializedName("hostPKLoseNum")
    private int hostPKLoseNum;
    /**
     * Over/under win, draw and loss counts, written through their setters; like the handicap
     * tallies they stay 0 until they are parsed or set.
     */
    @SerializedName("hostSizeWinNum")
    private int hostSizeWinNum;
    @SerializedName("hostSizeDrawNum")
    private int hostSizeDrawNum;
    @SerializedName("hostSizeLoseNum")
    private int hostSizeLoseNum;
    /**
     * Average points scored and conceded per game, kept as the server's text (for example "1.5"),
     * so any rounding is the server's.
     */
    @SerializedName("pointsGetPerGame")
    private String pointsGetPerGame;
    @SerializedName("pointsLostPerGame")
    private String pointsLostPerGame;

    public String getCurrTeamLogo() {
        return currTeamLogo;
    }

    public void setCurrTeamLogo(String currTeamLogo) {
        this.currTeamLogo = currTeamLogo;
    }

    public String getHostWinNum() {
        return hostWinNum;
    }

    public void setHostWinNum(String hostWinNum) {
        this.hostWinNum = hostWinNum;
    }

    public String getHostDrawNum() {
        return hostDrawNum;
    }

    public void setHostDrawNum(String hostDrawNum) {
        this.hostDrawNum = hostDrawNum;
    }

    public String getHostLoseNum() {
        return hostLoseNum;
    }

    public void setHostLoseNum(String hostLoseNum) {
        this.hostLoseNum = hostLoseNum;
    }

    public String getHostWinScore() {
        return hostWinScore;
    }

    public void setHostWinScore(String hostWinScore) {
        this.hostWinScore = hostWinScore;
    }

    public String getHostLoseScore() {
        return hostLoseScore;
    }

    public void setHostLoseScore(String hostLoseScore) {
        this.hostLoseScore = hostLoseScore;
    }

    public int getHostPKWinNum() {
        return hostPKWinNum;
    }

    public void setHostPKWinNum(int hostPKWinNum) {
        this.hostPKWinNum = hostPKWinNum;
    }

    public int getHostPKDrawNum() {
        return hostPKDrawNum;
    }

    public void setHostPKDrawNum(int hostPKDrawNum) {
        this.hostPKDrawNum = hostPKDrawNum;
    }

    public int getHostPKLoseNum() {
        return hostPKLoseNum;
    }

    public void setHostPKLoseNum(int hostPKLoseNum) {
        this.hostPKLoseNum = hostPKLoseNum;
    }

    public void setHostSizeWinNum(int hostSizeWinNum) {
        this.hostSizeWinNum = hostSizeWinNum;
    }

    public void setHostSizeDrawNum(int hostSizeDrawNum) {
        this.hostSizeDrawNum = hostSizeDrawNum;
    }

    public void setHostSizeLoseNum(int hostSizeLoseNum) {
        this.hostSizeLoseNum = hostSizeLoseNum;
    }

    public String getPointsGetPerGame() {
        return pointsGetPerGame;
    }

    public String getPointsLostPerGame() {
        return pointsLostPerGame;
    }
}
