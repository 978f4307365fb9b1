/*
 * Team ranking row that implements the adapter library's MultiItemEntity, so a multi-type adapter
 * picks a layout from getItemType. Rows built with the no-argument constructor carry itemType 2
 * and the per-team figures. Rows built with the two-argument constructor carry only a
 * showStageName and a caller-chosen itemType. The fields have no serialization annotations, so any
 * name-based parser fills them by their exact field names.
 */
package com.bm.live2.match.model;

import com.chad.library.adapternew.base.entity.MultiItemEntity;

public class MatchIntegral implements MultiItemEntity {

    /**
     * Default view type for rows holding team data. A row that must render differently needs
     * another value, set through the constructor or setItemType, before the adapter reads it.
     */
    int itemType = 2;


    int avgCount;
    int groupId;
    String groupName;
    int loseCount;
    int partStageId;
    String partStageName;
    int rank;
    int roundDif;
    String score;
    int stageId;
    String stageName;
    int teamId;
    String teamLogo;
    String teamName;
    int totalScore;
    int winCount;

    /**
     * Set only by the two-argument constructor or its setter; plain team rows leave it null.
     */
    String showStageName;

    public MatchIntegral() {
    }

    /**
     * Builds a row with no team data: every int other than itemType stays 0 and every other string
     * stays null. The adapter must therefore tell this row apart by itemType, not by its figures.
     */
    public MatchIntegral(String showStageName, int itemType) {
        this.showStageName = showStageName;
        this.itemType = itemType;
    }

    public int getAvgCount() {
        return avgCount;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getLoseCount() {
        return loseCount;
    }

    public int getPartStageId() {
        return partStageId;
    }

    public String getPartStageName() {
        return partStageName;
    }

    public int getRank() {
        return rank;
    }

    public int getRoundDif() {
        return roundDif;
    }

    public String getScore() {
        return score;
    }

    public String getShowStageName() {
        return showStageName;
    }

    public int getStageId() {
        return stageId;
    }

    public String getStageName() {
        return stageName;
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

    public int getTotalScore() {
        return totalScore;
    }

    public int getWinCount() {
        return winCount;
    }

    public void setAvgCount(int avgCount) {
        this.avgCount = avgCount;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLoseCount(int loseCount) {
        this.loseCount = loseCount;
    }

    public void setPartStageId(int partStageId) {
        this.partStageId = partStageId;
    }

    public void setPartStageName(String partStageName) {
        this.partStageName = partStageName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRoundDif(int roundDif) {
        this.roundDif = roundDif;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShowStageName(String showStageName) {
        this.showStageName = showStageName;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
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

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }
}
