/*
 * Carries one team's standing row as text: win and loss counts, rank, rank label, per-game points
 * for and against, names in two forms, and a team id. Setters store values as given, and each
 * getter passes its field through defaultValue, so callers always receive a non-null string, ""
 * when unset.
 */
package com.bm.live2.baselib.api.entity;

public class BBRank {
    private String  continuousStatus ;
    private String  enTeamFullName;//英文全名
    private String  enTeamName;//英文简拼
    private String  loseNum;// 输球数
    private String  lostPointsPerGame;//场均失分
    private String  pointsPerGame;//场均得分
    /**
     * Rank is text, so sorting rows by it compares lexically and puts "10" before "2"; parse it
     * before any numeric comparison.
     */
    private String  rank;//排名
    private String  rankName;//排名名称(西部第一名、东部第三名)
    private String  teamFullName;//全名
    private String  teamId;
    private String  teamName;//简拼
    /**
     * winNum and loseNum are also text, so a win ratio needs both parsed. Integer.parseInt throws
     * NumberFormatException on the "" an unset field yields.
     */
    private String  winNum;//赢球数

    public String getContinuousStatus() {
        return defaultValue(continuousStatus);
    }

    public String getEnTeamFullName() {
        return defaultValue(enTeamFullName);
    }

    public String getEnTeamName() {
        return defaultValue(enTeamName);
    }

    public String getLoseNum() {
        return defaultValue(loseNum);
    }

    public String getLostPointsPerGame() {
        return defaultValue(lostPointsPerGame);
    }

    public String getPointsPerGame() {
        return defaultValue(pointsPerGame);
    }

    public String getRank() {
        return defaultValue(rank);
    }

    public String getRankName() {
        return defaultValue(rankName);
    }

    public String getTeamFullName() {
        return defaultValue(teamFullName);
    }

    public String getTeamId() {
        return defaultValue(teamId);
    }

    public String getTeamName() {
        return defaultValue(teamName);
    }

    public String getWinNum() {
        return defaultValue(winNum);
    }

    public void setContinuousStatus(String continuousStatus) {
        this.continuousStatus = continuousStatus;
    }

    public void setEnTeamFullName(String enTeamFullName) {
        this.enTeamFullName = enTeamFullName;
    }

    public void setEnTeamName(String enTeamName) {
        this.enTeamName = enTeamName;
    }

    public void setLoseNum(String loseNum) {
        this.loseNum = loseNum;
    }

    public void setLostPointsPerGame(String lostPointsPerGame) {
        this.lostPointsPerGame = lostPointsPerGame;
    }

    public void setPointsPerGame(String pointsPerGame) {
        this.pointsPerGame = pointsPerGame;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public void setTeamFullName(String teamFullName) {
        this.teamFullName = teamFullName;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setWinNum(String winNum) {
        this.winNum = winNum;
    }

    /**
     * Null-to-empty helper that the getters above rely on; non-null values, blanks included, pass
     * through unchanged.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
}
