/*
 * Holds one team's recent-record summary: counts and rates kept as display strings, the team's own
 * MatchTeamInfo, and a list of its recent MatchTeamInfo matches. Every accessor passes its field
 * through with no default, so any value may be null and callers must handle that. The win-rate
 * text is stored in adWRStr but read and written through getWRateStr and setWRateStr.
 */
package com.bm.live2.baselib.api.entity;

import java.util.List;

public class RecentHistory {

    private String fullName;
    private String rank;
    /**
     * The counts are kept as Strings and nothing here parses them, so any arithmetic on them needs
     * parsing by the caller first.
     */
    private String totalNum;
    private String winNum;
    private String loseNum;
    /**
     * The two scores are declared on one line, but each has its own getter and setter.
     */
    private String hostScore, guestScore;
    private String pointsSumPerGame;
    private String pointsDiffPerGame;
    private String logo;
    private MatchTeamInfo teamInfo;
    /**
     * setMatches stores the list reference it is given, so later changes to that list show through
     * getMatches.
     */
    private List<MatchTeamInfo> matches;
    private String asiaRateStr;
    private String dxRateStr;
    private String adWRStr;
    private String drawNum;
    private String overNum;
    private String underNum;
    /**
     * currTeamId and currTeamName are separate fields, and no code here keeps them in step with
     * teamInfo.
     */
    private String currTeamId;
    private String currTeamName;
    private String continuousStatus;

    public String getAsiaRateStr() {
        return asiaRateStr;
    }

    public String getContinuousStatus() {
        return continuousStatus;
    }

    public String getCurrTeamId() {
        return currTeamId;
    }

    public String getCurrTeamName() {
        return currTeamName;
    }

    public String getDrawNum() {
        return drawNum;
    }

    public String getDxRateStr() {
        return dxRateStr;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getLogo() {
        return logo;
    }

    public String getLoseNum() {
        return loseNum;
    }

    public List<MatchTeamInfo> getMatches() {
        return matches;
    }

    public String getOverNum() {
        return overNum;
    }

    public String getPointsDiffPerGame() {
        return pointsDiffPerGame;
    }

    public String getPointsSumPerGame() {
        return pointsSumPerGame;
    }

    public String getRank() {
        return rank;
    }

    public MatchTeamInfo getTeamInfo() {
        return teamInfo;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getUnderNum() {
        return underNum;
    }

    public String getWinNum() {
        return winNum;
    }

    /**
     * Returns adWRStr. The accessor names do not follow the field name, so search for adWRStr when
     * tracing where the value comes from.
     */
    public String getWRateStr() {
        return adWRStr;
    }

    public void setAsiaRateStr(String asiaRateStr) {
        this.asiaRateStr = asiaRateStr;
    }

    public void setContinuousStatus(String continuousStatus) {
        this.continuousStatus = continuousStatus;
    }

    public void setCurrTeamId(String currTeamId) {
        this.currTeamId = currTeamId;
    }

    public void setCurrTeamName(String currTeamName) {
        this.currTeamName = currTeamName;
    }

    public void setDrawNum(String drawNum) {
        this.drawNum = drawNum;
    }

    public void setDxRateStr(String dxRateStr) {
        this.dxRateStr = dxRateStr;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLoseNum(String loseNum) {
        this.loseNum = loseNum;
    }

    public void setMatches(List<MatchTeamInfo> matches) {
        this.matches = matches;
    }

    public void setOverNum(String overNum) {
        this.overNum = overNum;
    }

    public void setPointsDiffPerGame(String pointsDiffPerGame) {
        this.pointsDiffPerGame = pointsDiffPerGame;
    }

    public void setPointsSumPerGame(String pointsSumPerGame) {
        this.pointsSumPerGame = pointsSumPerGame;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setUnderNum(String underNum) {
        this.underNum = underNum;
    }

    public void setWinNum(String winNum) {
        this.winNum = winNum;
    }

    /**
     * Writes adWRStr, the field that getWRateStr reads.
     */
    public void setWRateStr(String adWRStr) {
        this.adWRStr = adWRStr;
    }
}
