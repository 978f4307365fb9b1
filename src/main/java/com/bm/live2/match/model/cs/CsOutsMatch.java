/*
 * Live state of one map in a match, parsed by Gson: per-side achievement code lists, battle
 * scores, camp codes, current half and round, status, winner and a per-half breakdown as
 * CsOutsHalf entries, each holding its own CsOutsRound list. The JSON key "rounds" fills halfList,
 * not a list of rounds, so the nesting is match, then halves, then rounds. The failed flag can
 * arrive in JSON or be set through the boolean constructor, which gives callers an instance that
 * carries only that flag. Score getters apply DefaultV.orDefaultZero, and every other getter
 * returns the raw field.
 */
package com.bm.live2.match.model.cs;

import com.bm.live2.common.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CsOutsMatch {
    /**
     * Named codes for half and camp values. currentHalf, hostCamp and awayCamp are plain ints
     * taken from JSON with no check against these codes, so any other number passes through
     * unchanged, and a missing key gives 0, which matches none of them.
     */
    public static final int    HALF_UP        = 1;
    public static final int    HALF_DOWN      = 2;
    public static final int    HALF_TIME_OVER = 3;
    public static final int    CAMP_CT        = 1;
    public static final int    CAMP_T         = 2;

    @SerializedName("awayAchieveList")
    private List<Integer> awayAchieveList;
    @SerializedName("awayBattleScore")
    private String awayBattleScore;
    @SerializedName("awayCamp")
    private int awayCamp;
    @SerializedName("currentHalf")
    private int currentHalf;
    @SerializedName("currentRound")
    private int currentRound;
    @SerializedName("hostAchieveList")
    private List<Integer> hostAchieveList;
    @SerializedName("hostBattleScore")
    private String hostBattleScore;
    @SerializedName("hostCamp")
    private int hostCamp;
    @SerializedName("mapName")
    private String mapName;
    @SerializedName("rounds")
    private List<CsOutsHalf> halfList;
    @SerializedName("status")
    private int status;
    @SerializedName("winner")
    private int winner;
    /**
     * failed is not part of the toString output, so a logged failed instance looks like an empty
     * match with null lists and zero codes.
     */
    @SerializedName("failed")
    private boolean failed;

    public CsOutsMatch() {
    }

    /**
     * Leaves every other field at its Java default, with lists and strings null and ints 0, so
     * getHalfList returns null and getHostBattleScore hands null to DefaultV.orDefaultZero.
     */
    public CsOutsMatch(boolean failed) {
        this.failed = failed;
    }

    public List<Integer> getAwayAchieveList() {
        return awayAchieveList;
    }

    public String getAwayBattleScore() {
        return DefaultV.orDefaultZero(awayBattleScore);
    }

    public int getAwayCamp() {
        return awayCamp;
    }

    public int getCurrentHalf() {
        return currentHalf;
    }

    public int getCurrentRound() {
        return currentRound;
    }

    public List<CsOutsHalf> getHalfList() {
        return halfList;
    }

    public List<Integer> getHostAchieveList() {
        return hostAchieveList;
    }

    public String getHostBattleScore() {
        return DefaultV.orDefaultZero(hostBattleScore);
    }

    public int getHostCamp() {
        return hostCamp;
    }

    public String getMapName() {
        return mapName;
    }

    public int getStatus() {
        return status;
    }

    public int getWinner() {
        return winner;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setAwayAchieveList(List<Integer> awayAchieveList) {
        this.awayAchieveList = awayAchieveList;
    }

    public void setAwayBattleScore(String awayBattleScore) {
        this.awayBattleScore = awayBattleScore;
    }

    public void setAwayCamp(int awayCamp) {
        this.awayCamp = awayCamp;
    }

    public void setCurrentHalf(int currentHalf) {
        this.currentHalf = currentHalf;
    }

    public void setCurrentRound(int currentRound) {
        this.currentRound = currentRound;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setHalfList(List<CsOutsHalf> halfList) {
        this.halfList = halfList;
    }

    public void setHostAchieveList(List<Integer> hostAchieveList) {
        this.hostAchieveList = hostAchieveList;
    }

    public void setHostBattleScore(String hostBattleScore) {
        this.hostBattleScore = hostBattleScore;
    }

    public void setHostCamp(int hostCamp) {
        this.hostCamp = hostCamp;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }

    /**
     * Prints the raw fields, not the getter results, so absent scores appear as null here rather
     * than as the getter's default.
     */
    @Override
    public String toString() {
        return "CsOutsMatch{" +
                "awayAchieveList=" + awayAchieveList +
                ", awayBattleScore='" + awayBattleScore + '\'' +
                ", awayCamp=" + awayCamp +
                ", currentHalf=" + currentHalf +
                ", currentRound=" + currentRound +
                ", hostAchieveList=" + hostAchieveList +
                ", hostBattleScore='" + hostBattleScore + '\'' +
                ", hostCamp=" + hostCamp +
                ", mapName='" + mapName + '\'' +
                ", halfList=" + halfList +
                ", status=" + status +
                ", winner=" + winner +
                '}';
    }
}
