/*
 * Holds one team's row of cup or league standings statistics as a plain mutable bean. Counts are
 * ints, rates and per-game averages are floats, and names, logo, streak and game-behind values are
 * strings. Every getter returns its field unchanged and every setter stores its argument with no
 * checks. Unset fields therefore keep Java's defaults of 0, 0.0f or null. Implementing
 * MultiItemEntity lets a multi-type list adapter from the BaseRecyclerViewAdapterHelper library
 * ask getItemType what kind of row this is.
 */
package com.bm.live2.baselib.api.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LeagueCupStat implements MultiItemEntity {
    /**
     * Fields are package-private, so other classes in this package can read or write them directly
     * and bypass the accessors.
     */
    int drawNum;
    float drawRate;
    String enName;
    /**
     * Kept as text rather than a number, so the getter returns whatever string was stored, or null
     * if it was never set.
     */
    String gameBehind;
    float goalAvg;
    int goalDifferential;
    int goals;
    int id;
    /**
     * Row-kind key reported by getItemType. It stays 0 until setItemType is called, so an
     * unconfigured row reports kind 0 to the adapter.
     */
    int itemType;
    int leagueId;
    int loseGoals;
    int loseNum;
    float loseRate;
    /**
     * The per-game and rate values are stored exactly as given; nothing in this class derives them
     * from the totals such as goals, totalNum or winNum.
     */
    float lostPointsPerGame;
    float pointsPerGame;
    String promotionCnName;
    String promotionEnName;
    int promotionId;
    int rank;
    /**
     * The recent-ten counts are separate fields, not computed from winNum or loseNum.
     */
    int recentTenLose;
    int recentTenWin;
    int score;
    String streak; //连胜，连负，连平
    int teamId;
    /**
     * Unlike the getters in LeaguePoint, the string getters here do no null guarding, so callers
     * receive null for any name or logo that was never set.
     */
    String teamLogo;
    String teamName;
    int totalNum;
    int winNum;

    public int getDrawNum() {
        return drawNum;
    }

    public float getDrawRate() {
        return drawRate;
    }

    public String getEnName() {
        return enName;
    }

    public String getGameBehind() {
        return gameBehind;
    }

    public float getGoalAvg() {
        return goalAvg;
    }

    public int getGoalDifferential() {
        return goalDifferential;
    }

    public int getGoals() {
        return goals;
    }

    public int getId() {
        return id;
    }

    /**
     * Required by MultiItemEntity; the adapter calls it for each row, so the value set through
     * setItemType decides which row kind this item is shown as.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public int getLoseGoals() {
        return loseGoals;
    }

    public int getLoseNum() {
        return loseNum;
    }

    public float getLoseRate() {
        return loseRate;
    }

    public float getLostPointsPerGame() {
        return lostPointsPerGame;
    }

    public float getPointsPerGame() {
        return pointsPerGame;
    }

    public String getPromotionCnName() {
        return promotionCnName;
    }

    public String getPromotionEnName() {
        return promotionEnName;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public int getRank() {
        return rank;
    }

    public int getRecentTenLose() {
        return recentTenLose;
    }

    public int getRecentTenWin() {
        return recentTenWin;
    }

    public int getScore() {
        return score;
    }

    public String getStreak() {
        return streak;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getWinNum() {
        return winNum;
    }

    public void setDrawNum(int drawNum) {
        this.drawNum = drawNum;
    }

    public void setDrawRate(float drawRate) {
        this.drawRate = drawRate;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setGameBehind(String gameBehind) {
        this.gameBehind = gameBehind;
    }

    public void setGoalAvg(float goalAvg) {
        this.goalAvg = goalAvg;
    }

    public void setGoalDifferential(int goalDifferential) {
        this.goalDifferential = goalDifferential;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public void setLoseGoals(int loseGoals) {
        this.loseGoals = loseGoals;
    }

    public void setLoseNum(int loseNum) {
        this.loseNum = loseNum;
    }

    public void setLoseRate(float loseRate) {
        this.loseRate = loseRate;
    }

    public void setLostPointsPerGame(float lostPointsPerGame) {
        this.lostPointsPerGame = lostPointsPerGame;
    }

    public void setPointsPerGame(float pointsPerGame) {
        this.pointsPerGame = pointsPerGame;
    }

    public void setPromotionCnName(String promotionCnName) {
        this.promotionCnName = promotionCnName;
    }

    public void setPromotionEnName(String promotionEnName) {
        this.promotionEnName = promotionEnName;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRecentTenLose(int recentTenLose) {
        this.recentTenLose = recentTenLose;
    }

    public void setRecentTenWin(int recentTenWin) {
        this.recentTenWin = recentTenWin;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStreak(String streak) {
        this.streak = streak;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setWinNum(int winNum) {
        this.winNum = winNum;
    }
}
