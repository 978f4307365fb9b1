/*
 * Holds one team's aggregated counts as Strings: battles, wins, total kills, total time, first
 * blood, first tower, the bigLong and smallLong counts, and five- and ten-kill counts. Five
 * getters pass the raw field through DefaultV.orDefaultZero before returning it, and the other
 * five return it untouched. Whether a missing key reaches the caller as null therefore depends on
 * which getter is used. toString prints the raw fields, not the getter results.
 */
package com.bm.live2.match.model.dota;

import com.bm.live2.common.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class DotaDataAchieve {

    @SerializedName("bigLongCount")
    private String bigLongCount;

    @SerializedName("firstBloodCount")
    private String firstBloodCount;

    @SerializedName("firstTowerCount")
    private String firstTowerCount;

    @SerializedName("fiveKillsCount")
    private String fiveKillsCount;

    @SerializedName("smallLongCount")
    private String smallLongCount;

    @SerializedName("sumBattle")
    private String sumBattle;

    @SerializedName("sumKillCount")
    private String sumKillCount;

    @SerializedName("sumTime")
    private String sumTime;

    @SerializedName("tenKillsCount")
    private String tenKillsCount;

    @SerializedName("winCount")
    private String winCount;

    /**
     * Returns the raw field, unlike getFirstBloodCount below, so a missing bigLongCount reaches
     * callers as null.
     */
    public String getBigLongCount() {
        return bigLongCount;
    }

    /**
     * Wraps the value in DefaultV.orDefaultZero, as the first tower, five-kill, ten-kill and win
     * getters also do; keep any new count in the same group as the counts its display expects.
     */
    public String getFirstBloodCount() {
        return DefaultV.orDefaultZero(firstBloodCount);
    }

    public String getFirstTowerCount() {
        return DefaultV.orDefaultZero(firstTowerCount);
    }

    public String getFiveKillsCount() {
        return DefaultV.orDefaultZero(fiveKillsCount);
    }

    public String getSmallLongCount() {
        return smallLongCount;
    }

    /**
     * sumBattle, sumKillCount and sumTime are returned raw, so any division by the battle count
     * must handle null or non-numeric strings itself.
     */
    public String getSumBattle() {
        return sumBattle;
    }

    public String getSumKillCount() {
        return sumKillCount;
    }

    public String getSumTime() {
        return sumTime;
    }

    public String getTenKillsCount() {
        return DefaultV.orDefaultZero(tenKillsCount);
    }

    public String getWinCount() {
        return DefaultV.orDefaultZero(winCount);
    }

    public void setBigLongCount(String bigLongCount) {
        this.bigLongCount = bigLongCount;
    }

    public void setFirstBloodCount(String firstBloodCount) {
        this.firstBloodCount = firstBloodCount;
    }

    public void setFirstTowerCount(String firstTowerCount) {
        this.firstTowerCount = firstTowerCount;
    }

    public void setFiveKillsCount(String fiveKillsCount) {
        this.fiveKillsCount = fiveKillsCount;
    }

    public void setSmallLongCount(String smallLongCount) {
        this.smallLongCount = smallLongCount;
    }

    public void setSumBattle(String sumBattle) {
        this.sumBattle = sumBattle;
    }

    public void setSumKillCount(String sumKillCount) {
        this.sumKillCount = sumKillCount;
    }

    public void setSumTime(String sumTime) {
        this.sumTime = sumTime;
    }

    public void setTenKillsCount(String tenKillsCount) {
        this.tenKillsCount = tenKillsCount;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    /**
     * Uses the label DotaHistoryAchieve and reads fields directly, so a null shown here may differ
     * from what the defaulting getters return.
     */
    @Override
    public String toString() {
        return "DotaHistoryAchieve{" +
                "bigLongCount='" + bigLongCount + '\'' +
                ", firstBloodCount='" + firstBloodCount + '\'' +
                ", firstTowerCount='" + firstTowerCount + '\'' +
                ", fiveKillsCount='" + fiveKillsCount + '\'' +
                ", smallLongCount='" + smallLongCount + '\'' +
                ", sumBattle='" + sumBattle + '\'' +
                ", sumKillCount='" + sumKillCount + '\'' +
                ", sumTime='" + sumTime + '\'' +
                ", tenKillsCount='" + tenKillsCount + '\'' +
                ", winCount='" + winCount + '\'' +
                '}';
    }
}
