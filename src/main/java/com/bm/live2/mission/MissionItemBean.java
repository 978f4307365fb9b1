/*
 * Gson-mapped record for one mission as the server sends it, with every value kept as a string.
 * Only some fields have getters. groupType and groupName pass through DefaultV.orEmpty, while the
 * other getters return the raw field, which stays null when Gson finds no matching key.
 */
package com.bm.live2.mission;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

/**
 * 任务系统：各种任务信息的实体；
 *
 */
public class MissionItemBean {

    @SerializedName("id")
    private String id;
    @SerializedName("taskDesc")
    private String taskDesc;
    @SerializedName("taskTypeId")
    private String taskTypeId;
    @SerializedName("businessTypeId")
    private String businessTypeId;
    @SerializedName("taskId")
    private String taskId;
    @SerializedName("groupType")
    private String groupType;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("updateDate")
    private String updateDate;
    @SerializedName("taskName")
    private String taskName;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("disable")
    private String disable;
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("rewardAmount")
    private String rewardAmount;
    @SerializedName("rewardTypeId")
    private String rewardTypeId;
    @SerializedName("completed")
    private String completed;

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public String getGroupType() {
        return DefaultV.orEmpty(groupType);
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardTypeId() {
        return rewardTypeId;
    }

    public String getCompleted() {
        return completed;
    }

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public String getGroupName() {
        return DefaultV.orEmpty(groupName);
    }
}
