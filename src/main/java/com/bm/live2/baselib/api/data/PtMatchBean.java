/*
 * Carries one match prediction as Gson parses it. It holds expected home and away scores and
 * corners next to their actual results, and boolean result flags for handicap, totals, score,
 * corners and win-draw-loss. It also has a handicap value and its text, analysis text, team and
 * league display data, and a read flag. Fields are public and written directly, with no setters.
 * getPtResult compares the four expected values with the four actual ones.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PtMatchBean implements Serializable {
    @SerializedName("aiType")
    public int aiType;
    /**
     * 角球结果
     */
    @SerializedName("adCornerP")
    public boolean adCornerP;

    /**
     * 让球数
     */
    @SerializedName("adH")
    public Double adH;
    /**
     * 让球结果.
     */
    @SerializedName("adHP")
    public boolean adHP;
    /**
     * Display text that goes with adH; toString prints the two as hp and hpText.
     */
    @SerializedName("adHText")
    public String adHText;
    /**
     * 比分结果
     */
    @SerializedName("adScoreP")
    public boolean adScoreP;

    /**
     * 大小球结果
     */
    @SerializedName("adTotalGoalP")
    public boolean adTotalGoalP;
    @SerializedName("adTotalP")
    public boolean adTotalP;
    /**
     * 胜负结果
     */
    @SerializedName("adWDLoseP")
    public boolean adWDLoseP;
    /**
     * 分析和评价
     */
    @SerializedName("analysis")
    public String analysis;

    /**
     * 客队角球预期
     */
    @SerializedName("awayTeamCorner")
    public int awayTeamCorner;
    /**
     * 角球实际结果
     */
    @SerializedName("awayTeamCornerResult")
    public int awayTeamCornerResult;
    @SerializedName("awayTeamName")
    public String awayTeamName;
    /**
     * 比分预期
     */
    @SerializedName("awayTeamScore")
    public int awayTeamScore;
    /**
     * 比分实际结果
     */
    @SerializedName("awayTeamScoreResult")
    public int awayTeamScoreResult;
    /**
     * 主队角球预期
     */
    @SerializedName("homeTeamCorner")
    public int homeTeamCorner;
    /**
     * Actual home corners, compared with homeTeamCorner in getPtResult.
     */
    @SerializedName("homeTeamCornerResult")
    public int homeTeamCornerResult;
    @SerializedName("homeTeamName")
    public String homeTeamName;
    @SerializedName("homeTeamLogo")
    public String homeTeamLogo;
    @SerializedName("awayTeamLogo")
    public String awayTeamLogo;
    /**
     * 比分预期
     */
    @SerializedName("homeTeamScore")
    public int homeTeamScore;
    @SerializedName("homeTeamScoreResult")
    public int homeTeamScoreResult;
    @SerializedName("matchId")
    public int matchId;
    /**
     * 比赛时间
     */
    @SerializedName("matchTime")
    public String matchTime;
    @SerializedName("sportId")
    public int sportId;
    @SerializedName("matchStatus")
    public int matchStatus;
    /**
     * 第几次推荐
     */
    @SerializedName("times")
    public String times;
    @SerializedName("leagueName")
    public String leagueName;
    /**
     * Stays false when the key is absent from the JSON, because Gson leaves a missing boolean at
     * its default.
     */
    @SerializedName("read")
    public boolean read;

    @Override
    public String toString() {
        // Prints only some of the fields, so score results, corner results, ids and most flags do
        // not appear in logs.
        return "PtMatchBean{" +
                "aiType=" + aiType +
                ", homeTeamCorner=" + homeTeamCorner +
                ", awayTeamCorner=" + awayTeamCorner +
                ", awayTeamName='" + awayTeamName + '\'' +
                ", awayTeamScore=" + awayTeamScore +
                ", homeTeamName='" + homeTeamName + '\'' +
                ", homeTeamScore=" + homeTeamScore +
                ", hp=" + adH +
                ", hpText='" + adHText + '\'' +
                ", analysis='" + analysis + '\'' +
                ", read=" + read +
                '}';
    }

    /**
     * 角球和比分的预期是否都与实际结果一致
     */
    public boolean getPtResult() {
        // True only when all four pairs match. Example: expected 2-1 with corners 5-4 against
        // actual 2-1 and 5-4 gives true, while actual corners 6-4 give false. Every int defaults
        // to 0, so a bean whose expected and actual keys were all absent also returns true.
        return awayTeamCorner == awayTeamCornerResult && homeTeamCorner == homeTeamCornerResult && awayTeamScore == awayTeamScoreResult && homeTeamScore == homeTeamScoreResult;
    }
}
