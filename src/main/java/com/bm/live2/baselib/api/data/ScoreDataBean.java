/*
 * Gson fills every field from the key in its SerializedName, and nothing here computes values.
 * Each field has a getter and none has a setter, though teamId, teamLogo and rank are public and
 * can also be assigned directly. Counts default to 0 and text to null when a key is absent, so a 0
 * can mean either a real zero or missing data.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 积分榜的一行：排名、球队、场次、胜平负、进失球与净胜球、积分、连胜连负（streak，正数连胜负数连负）、
 * 胜率与胜差（篮球）、近十场胜负，以及升降级区（promotionId / promotionCnName）。
 */
public class ScoreDataBean implements Serializable {

    @SerializedName("teamId")
    public int teamId;
    @SerializedName("teamName")
    private String teamName;
    @SerializedName("teamLogo")
    public String teamLogo;
    @SerializedName("rank")
    public int rank;
    @SerializedName("totalNum")
    private int totalNum;
    @SerializedName("winNum")
    private int winNum;
    @SerializedName("drawNum")
    private int drawNum;
    @SerializedName("loseNum")
    private int loseNum;
    @SerializedName("goals")
    private int goals;
    @SerializedName("loseGoals")
    private int loseGoals;
    @SerializedName("goalDifferential")
    private int goalDifferential;
    @SerializedName("score")
    private int score;
    /**
     * Text rather than a number, so reading the sign or length of a run means parsing it. Handle
     * null when the key is missing.
     */
    @SerializedName("streak")
    private String streak;
    /**
     * A double, filled with 0.0 when absent, which looks the same as a true zero rate.
     */
    @SerializedName("wRate")
    private double wRate;
    /**
     * Kept as text and handed out unchanged, so callers get exactly what the server sends.
     */
    @SerializedName("gameBehind")
    private String gameBehind;
    @SerializedName("recentTenWin")
    private int recentTenWin;
    @SerializedName("recentTenLose")
    private int recentTenLose;
    @SerializedName("promotionId")
    private int promotionId;
    @SerializedName("promotionCnName")
    private String promotionCnName;

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public int getRank() {
        return rank;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getWinNum() {
        return winNum;
    }

    public int getDrawNum() {
        return drawNum;
    }

    public int getLoseNum() {
        return loseNum;
    }

    public int getGoals() {
        return goals;
    }

    public int getLoseGoals() {
        return loseGoals;
    }

    public int getGoalDifferential() {
        return goalDifferential;
    }

    public int getScore() {
        return score;
    }

    public String getStreak() {
        return streak;
    }

    public double getWRate() {
        return wRate;
    }

    public String getGameBehind() {
        return gameBehind;
    }

    public int getRecentTenWin() {
        return recentTenWin;
    }

    public int getRecentTenLose() {
        return recentTenLose;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public String getPromotionCnName() {
        return promotionCnName;
    }
}
