/*
 * Models one node of a live-group hierarchy that Gson builds from nested JSON, where each node
 * holds its own children list of the same type. Most String getters map null to an empty string
 * through defaultValue, while getChildren and getTournamentId return their fields raw. Because the
 * class is Serializable, a node can be passed through Java serialization together with its entire
 * subtree, provided the list implementations are serializable as well.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AnchorGroup implements Serializable{




    /**
     * This is null for a node whose JSON has no children key, so a recursive walk must check for
     * null as well as for an empty list before descending.
     */
    @SerializedName("children")
    private List<AnchorGroup> children;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("groupLevel")
    private String groupLevel;
    @SerializedName("groupStatus")
    private String groupStatus;
    @SerializedName("liveGroupId")
    private String liveGroupId;
    @SerializedName("liveGroupName")
    private String liveGroupName;
    @SerializedName("liveGroupSort")
    private String liveGroupSort;
    @SerializedName("liveHeadImage")
    private String liveHeadImage;
    @SerializedName("modifyDate")
    private String modifyDate;
    @SerializedName("parentLevelId")
    private String parentLevelId;
    @SerializedName("tournamentId")
    private String tournamentId;


    public List<AnchorGroup> getChildren() {
        return children;
    }

    public String getCreateDate() {
        return defaultValue(createDate);
    }

    public String getGroupLevel() {
        return defaultValue(groupLevel);
    }

    public String getGroupStatus() {
        return defaultValue(groupStatus);
    }

    public String getLiveGroupId() {
        return defaultValue(liveGroupId);
    }

    public String getLiveGroupName() {
        return defaultValue(liveGroupName);
    }

    public String getLiveGroupSort() {
        return defaultValue(liveGroupSort);
    }

    public String getLiveHeadImage() {
        return defaultValue(liveHeadImage);
    }

    public String getModifyDate() {
        return defaultValue(modifyDate);
    }

    public String getParentLevelId() {
        return defaultValue(parentLevelId);
    }

    /**
     * Returns null when the tournament id was absent, unlike the neighboring getters, which
     * default to an empty string.
     */
    public String getTournamentId() {
        return tournamentId;
    }


    public void setChildren(List<AnchorGroup> children) {
        this.children = children;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setGroupLevel(String groupLevel) {
        this.groupLevel = groupLevel;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public void setLiveGroupId(String liveGroupId) {
        this.liveGroupId = liveGroupId;
    }

    public void setLiveGroupName(String liveGroupName) {
        this.liveGroupName = liveGroupName;
    }

    public void setLiveGroupSort(String liveGroupSort) {
        this.liveGroupSort = liveGroupSort;
    }

    public void setLiveHeadImage(String liveHeadImage) {
        this.liveHeadImage = liveHeadImage;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setParentLevelId(String parentLevelId) {
        this.parentLevelId = parentLevelId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    /**
     * Null becomes an empty string, and every other value, including "", is returned unchanged.
     */
    private String defaultValue(String str){
        return str==null?"":str;
    }
}
