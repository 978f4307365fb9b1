/*
 * Serves as one row of a multi-type list. It implements MultiItemEntity, so the adapter reads
 * getItemType to choose a row layout, and that value comes from the JSON key itemType or from
 * setItemType. The fields carry two shapes of a battle. One is the annotated left and right name,
 * logo and score, with a preformatted time string and a background value. The other is the
 * unannotated host and away, time, map and result fields. Nothing here copies one set into the
 * other, so each is filled on its own, and CsDataBattleRes holds four lists of these rows.
 */
package com.bm.live2.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class CsDataBattle implements MultiItemEntity {

    /**
     * Chooses the adapter layout for this row and is 0 when the JSON leaves it out, so distinct
     * row kinds need distinct values set before the list is shown.
     */
    @SerializedName("itemType")
    private int itemType;
    /**
     * These four int ids read as 0 when their keys are absent, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("r1Id")
    private int r1Id;
    @SerializedName("r16Id")
    private int r16Id;
    @SerializedName("firstFiveId")
    private int firstFiveId;
    @SerializedName("firstTenId")
    private int firstTenId;

    @SerializedName("leftName")
    private String leftName;
    @SerializedName("leftLogo")
    private String leftLogo;
    /**
     * Starts as the empty string, so a row built in code without a score, or parsed from JSON that
     * lacks the key, yields "" rather than null; an explicit null in the JSON can still leave it
     * null.
     */
    @SerializedName("leftScore")
    private String leftScore="";
    @SerializedName("rightName")
    private String rightName;
    @SerializedName("rightLogo")
    private String rightLogo;
    /**
     * Has the same empty-string default as leftScore, so both scores behave alike when absent.
     */
    @SerializedName("rightScore")
    private String rightScore="";
    @SerializedName("matchTimeStr")
    private String matchTimeStr;
    @SerializedName("bgColor")
    private int bgColor;




    private String awayLogo;
    private String awayName;
    private String awayScore;
    private String battleId;
    private String hostLogo;
    private String hostName;
    private String hostScore;
    private String hostTeamId;
    /**
     * An int rather than a boolean, so it can hold more than two values and reads 0 when unset.
     */
    private int isWinner;

    private String mapName;

    /**
     * A long, unlike the String matchTimeStr, so raw and formatted times sit side by side and
     * neither is computed from the other.
     */
    private long matchTime;
    private int r1;
    private int r16;
    /**
     * Held as a String here, while CsOutsRound keeps its round as an int.
     */
    private String round;
    private String teamId;
    /**
     * Filled from the JSON key tournamentName, not leagueName; the annotation, not the field name,
     * is what must match the payload.
     */
    @SerializedName("tournamentName")
    private String leagueName;

    /**
     * matchId, battleId, teamId and hostTeamId are Strings with no defaults and stay null until
     * set.
     */
    private String matchId;


    private int win10;
    private int win5;

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public String getBattleId() {
        return battleId;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getFirstFiveId() {
        return firstFiveId;
    }

    public int getFirstTenId() {
        return firstTenId;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getHostTeamId() {
        return hostTeamId;
    }

    public int getIsWinner() {
        return isWinner;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeftLogo() {
        return leftLogo;
    }

    public String getLeftName() {
        return leftName;
    }

    /**
     * Returns "" rather than null for a row whose score was never set, because of the field
     * initializer.
     */
    public String getLeftScore() {
        return leftScore;
    }

    public String getMapName() {
        return mapName;
    }

    public String getMatchId() {
        return matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
    }

    public int getR1() {
        return r1;
    }

    public int getR16() {
        return r16;
    }

    public int getR16Id() {
        return r16Id;
    }

    public int getR1Id() {
        return r1Id;
    }

    public String getRightLogo() {
        return rightLogo;
    }

    public String getRightName() {
        return rightName;
    }

    public String getRightScore() {
        return rightScore;
    }

    public String getRound() {
        return round;
    }

    public String getTeamId() {
        return teamId;
    }

    public int getWin10() {
        return win10;
    }

    public int getWin5() {
        return win5;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public void setBattleId(String battleId) {
        this.battleId = battleId;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setFirstFiveId(int firstFiveId) {
        this.firstFiveId = firstFiveId;
    }

    public void setFirstTenId(int firstTenId) {
        this.firstTenId = firstTenId;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public void setIsWinner(int isWinner) {
        this.isWinner = isWinner;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLeftLogo(String leftLogo) {
        this.leftLogo = leftLogo;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public void setLeftScore(String leftScore) {
        this.leftScore = leftScore;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }

    public void setR1(int r1) {
        this.r1 = r1;
    }

    public void setR16(int r16) {
        this.r16 = r16;
    }

    public void setR16Id(int r16Id) {
        this.r16Id = r16Id;
    }

    public void setR1Id(int r1Id) {
        this.r1Id = r1Id;
    }

    public void setRightLogo(String rightLogo) {
        this.rightLogo = rightLogo;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public void setRightScore(String rightScore) {
        this.rightScore = rightScore;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setWin10(int win10) {
        this.win10 = win10;
    }

    public void setWin5(int win5) {
        this.win5 = win5;
    }

    /**
     * Lists every field, annotated or not, in declaration order, so it shows which of the two
     * field sets a row actually carries.
     */
    @Override
    public String toString() {
        return "CsDataBattle{" +
                "itemType=" + itemType +
                ", r1Id=" + r1Id +
                ", r16Id=" + r16Id +
                ", firstFiveId=" + firstFiveId +
                ", firstTenId=" + firstTenId +
                ", leftName='" + leftName + '\'' +
                ", leftLogo='" + leftLogo + '\'' +
                ", leftScore='" + leftScore + '\'' +
                ", rightName='" + rightName + '\'' +
                ", rightLogo='" + rightLogo + '\'' +
                ", rightScore='" + rightScore + '\'' +
                ", matchTimeStr='" + matchTimeStr + '\'' +
                ", bgColor=" + bgColor +
                ", awayLogo='" + awayLogo + '\'' +
                ", awayName='" + awayName + '\'' +
                ", awayScore='" + awayScore + '\'' +
                ", battleId='" + battleId + '\'' +
                ", hostLogo='" + hostLogo + '\'' +
                ", hostName='" + hostName + '\'' +
                ", hostScore='" + hostScore + '\'' +
                ", hostTeamId='" + hostTeamId + '\'' +
                ", isWinner=" + isWinner +
                ", mapName='" + mapName + '\'' +
                ", matchTime=" + matchTime +
                ", r1=" + r1 +
                ", r16=" + r16 +
                ", round='" + round + '\'' +
                ", teamId='" + teamId + '\'' +
                ", leagueName='" + leagueName + '\'' +
                ", win10=" + win10 +
                ", win5=" + win5 +
                '}';
    }
}
