/*
 * Models one match slot of a basketball promotion chart as Gson fills it: the round and its place
 * in it, the two teams with names, logos, scores and per-game series scores, plus status and
 * winner. Keys absent from the JSON leave ints at 0 and strings and lists null. Entries sort by
 * lineOrder through compareTo, and the public top and bottom references let an entry point to
 * others, which toString follows.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BasketballPromotionEntity implements Serializable, Comparable<BasketballPromotionEntity> {
    public BasketballPromotionEntity top;
    public BasketballPromotionEntity bottom;

    @SerializedName("beginTime")
    private String beginTime;
    @SerializedName("id")
    private int id;
    @SerializedName("lineOrder")
    private int lineOrder;
    /**
     * matchIds is kept as one raw string; nothing here splits it into separate ids.
     */
    @SerializedName("matchIds")
    private String matchIds;
    @SerializedName("parentId")
    private int parentId;
    @SerializedName("promotionId")
    private int promotionId;
    @SerializedName("roundDescript")
    private String roundDescript;
    /**
     * roundOrder and lineOrder are independent ints; only lineOrder takes part in compareTo.
     */
    @SerializedName("roundOrder")
    private int roundOrder;
    @SerializedName("status")
    private int status;
    /**
     * team1BoScore is a list of per-game scores while team1BoScoreNum is a separate count from its
     * own key; no code here checks one against the other, and the list is null when its key is
     * missing.
     */
    @SerializedName("team1BoScore")
    private List<Integer> team1BoScore;
    @SerializedName("team1Comefrom")
    private int team1Comefrom;
    @SerializedName("team1Id")
    private int team1Id;
    @SerializedName("team1Logo")
    private String team1Logo;
    @SerializedName("team1Name")
    private String team1Name;
    @SerializedName("team1Score")
    private int team1Score;
    @SerializedName("team2BoScore")
    private List<Integer> team2BoScore;
    @SerializedName("team2Comefrom")
    private int team2Comefrom;
    @SerializedName("team2Id")
    private int team2Id;
    @SerializedName("team2Logo")
    private String team2Logo;
    @SerializedName("team2Name")
    private String team2Name;
    @SerializedName("team2Score")
    private int team2Score;
    /** Games each team has won in the series (best-of-N). */
    @SerializedName("team1BoScoreNum")
    private int team1BoScoreNum;
    @SerializedName("team2BoScoreNum")
    private int team2BoScoreNum;
    /**
     * winner is the raw int from the JSON; getWinner and getWinnerToInt both return it unchanged.
     */
    @SerializedName("winner")
    private int winner;
    @SerializedName("promotionMode")
    private String promotionMode;

    /**
     * beginTime stays a string; no date parsing happens in this class.
     */
    public String getBeginTime() {
        return beginTime;
    }

    public int getId() {
        return id;
    }

    public int getLineOrder() {
        return lineOrder;
    }

    public String getMatchIds() {
        return matchIds;
    }

    public int getParentId() {
        return parentId;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public String getPromotionMode() {
        return promotionMode;
    }

    public String getRoundDescript() {
        return roundDescript;
    }

    public int getRoundOrder() {
        return roundOrder;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes show in the entity.
     */
    public List<Integer> getTeam1BoScore() {
        return team1BoScore;
    }

    public int getTeam1Comefrom() {
        return team1Comefrom;
    }

    public int getTeam1Id() {
        return team1Id;
    }

    public String getTeam1Logo() {
        return team1Logo;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public int getTeam1Score() {
        return team1Score;
    }

    public List<Integer> getTeam2BoScore() {
        return team2BoScore;
    }

    public int getTeam2Comefrom() {
        return team2Comefrom;
    }

    public int getTeam2Id() {
        return team2Id;
    }

    public String getTeam2Logo() {
        return team2Logo;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public int getTeam2Score() {
        return team2Score;
    }

    public int getWinner() {
        return winner;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLineOrder(int lineOrder) {
        this.lineOrder = lineOrder;
    }

    public void setMatchIds(String matchIds) {
        this.matchIds = matchIds;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionMode(String promotionMode) {
        this.promotionMode = promotionMode;
    }

    public void setRoundDescript(String roundDescript) {
        this.roundDescript = roundDescript;
    }

    public void setRoundOrder(int roundOrder) {
        this.roundOrder = roundOrder;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeam1BoScore(List<Integer> team1BoScore) {
        this.team1BoScore = team1BoScore;
    }

    public void setTeam1Comefrom(int team1Comefrom) {
        this.team1Comefrom = team1Comefrom;
    }

    public void setTeam1Id(int team1Id) {
        this.team1Id = team1Id;
    }

    public void setTeam1Logo(String team1Logo) {
        this.team1Logo = team1Logo;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public void setTeam1Score(int team1Score) {
        this.team1Score = team1Score;
    }

    public void setTeam2BoScore(List<Integer> team2BoScore) {
        this.team2BoScore = team2BoScore;
    }

    public void setTeam2Comefrom(int team2Comefrom) {
        this.team2Comefrom = team2Comefrom;
    }

    public void setTeam2Id(int team2Id) {
        this.team2Id = team2Id;
    }

    public void setTeam2Logo(String team2Logo) {
        this.team2Logo = team2Logo;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public void setTeam2Score(int team2Score) {
        this.team2Score = team2Score;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }

    /**
     * Prints every field, and for top and bottom calls their own toString, so the text of a linked
     * entry nests the full text of the entries it points to.
     */
    @Override
    public String toString() {
        return "BasketballPromotionEntity{" +
                "top=" + top +
                ", bottom=" + bottom +
                ", beginTime='" + beginTime + '\'' +
                ", id=" + id +
                ", lineOrder=" + lineOrder +
                ", matchIds='" + matchIds + '\'' +
                ", parentId=" + parentId +
                ", promotionId=" + promotionId +
                ", roundDescript='" + roundDescript + '\'' +
                ", roundOrder=" + roundOrder +
                ", status=" + status +
                ", team1BoScore=" + team1BoScore +
                ", team1Comefrom=" + team1Comefrom +
                ", team1Id=" + team1Id +
                ", team1Logo='" + team1Logo + '\'' +
                ", team1Name='" + team1Name + '\'' +
                ", team1Score=" + team1Score +
                ", team2BoScore=" + team2BoScore +
                ", team2Comefrom=" + team2Comefrom +
                ", team2Id=" + team2Id +
                ", team2Logo='" + team2Logo + '\'' +
                ", team2Name='" + team2Name + '\'' +
                ", team2Score=" + team2Score +
                ", winner=" + winner +
                ", promotionMode='" + promotionMode + '\'' +
                '}';
    }

    /**
     * Sorts ascending by lineOrder: 3 against 5 gives -2, so the entry with line order 3 comes
     * first; equal line orders return 0 even for different entries, and no other field breaks the
     * tie.
     */
    @Override
    public int compareTo(BasketballPromotionEntity entity) {
        return getLineOrder() - entity.getLineOrder();
    }

    /**
     * Neither series count has a setter, so outside code can only read them and Gson's reflection
     * is what writes them.
     */
    public int getTeam1BoScoreNum() {
        return team1BoScoreNum;
    }

    public int getTeam2BoScoreNum() {
        return team2BoScoreNum;
    }

    /** The winner as the bracket view compares it: 1 team 1, 2 team 2, anything else none yet. */
    public int getWinnerToInt() {
        // Returns winner with no mapping, so it gives the same value as getWinner; a value other
        // than 1 or 2 passes through untouched.
        return winner;
    }
}
