/*
 * Groups a list of RoundItem rounds under a group id and name, one level below RoundInfoResponse,
 * which holds a list of these.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoundInfo {
    @SerializedName("groupId")
    private String groupId;

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("roundList")
    private List<RoundItem> roundList;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<RoundItem> getRoundList() {
        return roundList;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setRoundList(List<RoundItem> roundList) {
        this.roundList = roundList;
    }

    @Override
    public String toString() {
        // Labels roundList as roundInfo. The list text comes from each RoundItem's toString, which
        // RoundItem does not override, so items print as class name and hash.
        return "RoundInfo{" +
                "groupName='" + groupName + '\'' +
                ", roundInfo=" + roundList +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}
