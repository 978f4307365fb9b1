/*
 * Holds one team's standings-table row, with every value kept as a string, and gives null-tolerant
 * reads for display. Most getters turn a null field into an empty string. The draw, win and loss
 * getters instead pass the raw value to DefaultV.orDefault, and winAvg is returned untouched.
 * getCurrTeamNameLen4 builds a short team name from getTeamName through SubStringUtil.truncate on
 * first use and keeps it in a field for later calls. Setters store their arguments with no checks.
 */
package com.bm.live2.baselib.api.entity;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.SubStringUtil;

/**
 * 积分榜明细保存类
 */
public class LeaguePoint {

    private String continuousStatus;//连胜/连负 情况
    private String currTeamName;
    private String currTeamNameLen3;
    /**
     * Cache for getCurrTeamNameLen4; a null or empty value means it has not been filled yet.
     */
    private String currTeamNameLen4;
    private String depart;//分区
    private String draw;//平数
    private String enName;
    private String gameBehind;
    private String goal;// 进球数
    private String goalAvg;//场均进球
    private String id;
    private String leagueId;//联盟 ID
    private String leagueName;//联盟名称
    private String lost;//负数
    private String lostGoal;//失球数
    private String lostPoints;
    private String matchCount;//比赛场数
    private String point;
    private String points;//分数
    private String score;
    private String teamId;//球队 ID
    private String teamLogo;//球队标志
    private String teamName;//球队名称
    private String teamRank;//球队排名
    private String win;//胜数
    /**
     * The only field whose getter has no null guard or fallback.
     */
    private String winAvg;

    public String getContinuousStatus() {
        return continuousStatus == null ? "" : continuousStatus;
    }

    public String getCurrTeamName() {
        return currTeamName==null?"":currTeamName;
    }

    /**
     * Fills the cache only when it is null or empty, then returns it. setTeamName does not clear
     * the cache, so a name set after the first successful call is not reflected here.
     */
    public String getCurrTeamNameLen4() {
        try {
            if (TextUtils.isEmpty(currTeamNameLen4)) {
                // Passes 4 as the limit to the truncation helper. If the helper returns an empty
                // string, the cache still looks unfilled, so the truncation runs again on the next
                // call.
                currTeamNameLen4 = SubStringUtil.truncate(getTeamName(), 4);
            }
        } catch (Exception e) {
            // If the truncation throws, the full team name is returned and the cache keeps its
            // previous empty value, so the next call tries again.
            return getTeamName();
        }
        return currTeamNameLen4;
    }

    public String getDepart() {
        return depart == null ? "" : depart;
    }

    public String getDraw() {
        // The draw, lost and win getters go through DefaultV.orDefault rather than a null-to-empty
        // check, so their fallback is whatever that helper supplies.
        return DefaultV.orDefault(draw);
    }

    public String getEnName() {
        return enName == null ? "" : enName;
    }

    public String getGameBehind() {
        return gameBehind==null?"":gameBehind;
    }

    public String getGoal() {
        return  goal==null?"":goal;
    }

    public String getGoalAvg() {
        return goalAvg == null ? "" : goalAvg;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getLeagueId() {
        return leagueId == null ? "" : leagueId;
    }

    public String getLeagueName() {
        return leagueName == null ? "" : leagueName;
    }

    public String getLost() {
        return DefaultV.orDefault(lost);
    }

    public String getLostGoal() {
        return lostGoal == null ? "" : lostGoal;
    }

    public String getLostPoints() {
        return lostPoints == null ? "" : lostPoints;
    }

    public String getMatchCount() {
        return matchCount == null ? "" : matchCount;
    }

    public String getPoint() {
        return point == null ? "" : point;
    }

    public String getPoints() {
        return points == null ? "" : points;
    }

    public String getScore() {
        return score == null ? "" : score;
    }

    public String getTeamId() {
        return teamId == null ? "" : teamId;
    }

    public String getTeamLogo() {
        return teamLogo == null ? "" : teamLogo;
    }

    /**
     * Null becomes an empty string here, so getCurrTeamNameLen4 never passes null to the
     * truncation helper.
     */
    public String getTeamName() {
        return teamName == null ? "" : teamName;
    }

    public String getTeamRank() {
        return teamRank == null ? "" : teamRank;
    }

    public String getWin() {
        return DefaultV.orDefault(win);
    }

    public String getWinAvg() {
        // Returns the stored value as is, so callers get null when it was never set.
        return winAvg;
    }

    public void setContinuousStatus(String continuousStatus) {
        this.continuousStatus = continuousStatus;
    }

    public void setCurrTeamName(String currTeamName) {
        this.currTeamName = currTeamName;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setGameBehind(String gameBehind) {
        this.gameBehind = gameBehind;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public void setGoalAvg(String goalAvg) {
        this.goalAvg = goalAvg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public void setLostGoal(String lostGoal) {
        this.lostGoal = lostGoal;
    }

    public void setLostPoints(String lostPoints) {
        this.lostPoints = lostPoints;
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamRank(String teamRank) {
        this.teamRank = teamRank;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public void setWinAvg(String winAvg) {
        this.winAvg = winAvg;
    }

}
