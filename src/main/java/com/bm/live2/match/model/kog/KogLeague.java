/*
 * Holds one row of a standings or prediction list: a team with its rank, win, lose, average and
 * score figures, plus the stage, part-stage and group it belongs to. It implements MultiItemEntity
 * so a multi-type adapter picks the row's layout from itemType. The title string and the showTitle
 * and showSelect flags come from JSON on each row for the list to read, while itemColor is set
 * only in code. The count fields are ints, so missing keys become 0. getGroupId, getStageId and
 * getPartStageId pass their Strings through DefaultV.orDefaultZero, and the other getters return
 * fields as stored.
 */
package com.bm.live2.match.model.kog;

import com.bm.live2.common.utils.DefaultV;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Description： 积分榜和预测的数据
 */
public class KogLeague implements MultiItemEntity {
    /**
     * The counts and totalScore are primitives here, unlike KogData's Strings, so absent JSON keys
     * give 0 rather than null.
     */
    @SerializedName("avgCount")
    private int avgCount;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("groupName")
    private String groupName;

    private int itemColor; //用来控制明暗的颜色

    @SerializedName("itemType")
    private int itemType;

    @SerializedName("loseCount")
    private int loseCount;

    private String partStageId;
    private String partStageName;

    @SerializedName("rank")
    private int rank;

    /**
     * score is kept as a String while totalScore is an int, so the two are parsed and displayed
     * differently.
     */
    @SerializedName("score")
    private String score;

    @SerializedName("showSelect")
    private boolean showSelect;

    @SerializedName("showTitle")
    private boolean showTitle;

    @SerializedName("stageId")
    private String stageId;

    @SerializedName("stageName")
    private String stageName;

    @SerializedName("teamId")
    private String teamId;

    @SerializedName("teamLogo")
    private String teamLogo;

    @SerializedName("teamName")
    private String teamName;

    @SerializedName("title")
    private String title;

    @SerializedName("totalScore")
    private int totalScore;

    @SerializedName("winCount")
    private int winCount;

    public int getAvgCount() {
        return avgCount;
    }

    /**
     * The group, stage and part-stage ids all pass through DefaultV.orDefaultZero, so code that
     * compares ids gets that helper's result rather than the raw field.
     */
    public String getGroupId() {
        return DefaultV.orDefaultZero(groupId);
    }

    public String getGroupName() {
        return groupName;
    }

    public int getItemColor() {
        return itemColor;
    }

    /**
     * Read by the multi-type adapter to choose this row's layout, and it returns 0 when the JSON
     * omitted itemType.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getLoseCount() {
        return loseCount;
    }

    public String getPartStageId() {
        return DefaultV.orDefaultZero(partStageId);
    }

    public String getPartStageName() {
        return partStageName;
    }

    public int getRank() {
        return rank;
    }

    public String getScore() {
        return score;
    }

    public String getStageId() {
        return DefaultV.orDefaultZero(stageId);
    }

    public String getStageName() {
        return stageName;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getWinCount() {
        return winCount;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setAvgCount(int avgCount) {
        this.avgCount = avgCount;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setItemColor(int itemColor) {
        this.itemColor = itemColor;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLoseCount(int loseCount) {
        this.loseCount = loseCount;
    }

    public void setPartStageId(String partStageId) {
        this.partStageId = partStageId;
    }

    public void setPartStageName(String partStageName) {
        this.partStageName = partStageName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    /**
     * The dump leaves out itemColor, showSelect, showTitle and both part-stage fields, so these do
     * not appear in logs.
     */
    @Override
    public String toString() {
        return "KogLeague{" +
                "avgCount=" + avgCount +
                ", loseCount=" + loseCount +
                ", rank=" + rank +
                ", score='" + score + '\'' +
                ", teamId=" + teamId +
                ", teamLogo='" + teamLogo + '\'' +
                ", teamName='" + teamName + '\'' +
                ", totalScore=" + totalScore +
                ", winCount=" + winCount +
                ", groupName='" + groupName + '\'' +
                ", stageName='" + stageName + '\'' +
                ", stageId=" + stageId +
                ", groupId=" + groupId +
                ", itemType=" + itemType +
                ", title='" + title + '\'' +
                '}';
    }
}
