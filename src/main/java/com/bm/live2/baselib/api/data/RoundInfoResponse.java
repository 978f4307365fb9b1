/*
 * Describes a season's round selection: the current round, group id and name, a season id, a
 * selectLevel value and a bo string, plus groupRoundBo, a list of RoundInfo groups. The data nests
 * three levels: this response holds RoundInfo groups, which hold RoundItem rounds, and each round
 * has its own list of bo strings. Gson fills the fields by the keys named in SerializedName.
 * Missing keys leave strings and lists null and ints 0.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoundInfoResponse {
    @SerializedName("bo")
    private String bo;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("groupRoundBo")
    private List<RoundInfo> groupRoundBo;

    @SerializedName("round")
    private String round;

    @SerializedName("seasonId")
    private int seasonId;

    /**
     * Reads 0 when the key is absent from the JSON.
     */
    @SerializedName("selectLevel")
    private int selectLevel;

    public String getBo() {
        return bo;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<RoundInfo> getGroupRoundBo() {
        return groupRoundBo;
    }

    public String getRound() {
        return round;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public int getSelectLevel() {
        return selectLevel;
    }

    public void setBo(String bo) {
        this.bo = bo;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupRoundBo(List<RoundInfo> groupRoundBo) {
        this.groupRoundBo = groupRoundBo;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setSelectLevel(int selectLevel) {
        this.selectLevel = selectLevel;
    }

    @Override
    public String toString() {
        // Leaves out bo, groupName, seasonId and selectLevel, and prints groupRoundBo under the
        // label rounds.
        return "RoundInfoResponse{" +
                "round='" + round + '\'' +
                ", groupId='" + groupId + '\'' +
                ", rounds=" + groupRoundBo +
                '}';
    }
}
