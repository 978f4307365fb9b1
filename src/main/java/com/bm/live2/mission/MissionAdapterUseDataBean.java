/*
 * Holds one mission group: the list of MissionItemBean entries, the group's ids, name and reward,
 * and its progress as step out of stepSum. Gson can fill it from JSON using the annotated keys.
 * The setters also let code build or patch a group directly.
 */
package com.bm.live2.mission;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MissionAdapterUseDataBean {

    /**
     * Null when the JSON has no "useList" key; an empty array gives an empty list instead.
     */
    @SerializedName("useList")
    private List<MissionItemBean> useList;

    @SerializedName("businessTypeId")
    private String businessTypeId;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("groupName")
    private String groupName;

    /**
     * Kept as text exactly as sent; it is not parsed as a number here.
     */
    @SerializedName("rewardAmount")
    private String rewardAmount;

    @SerializedName("rewardTypeId")
    private String rewardTypeId;

    /**
     * Primitive ints, so step and stepSum default to 0 when absent; a group with stepSum 0 has no
     * target to compare step against.
     */
    @SerializedName("step")
    private int step;

    @SerializedName("stepSum")
    private int stepSum;

    @SerializedName("taskTypeId")
    private String taskTypeId;

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardTypeId() {
        return rewardTypeId;
    }

    public int getStep() {
        return step;
    }

    public int getStepSum() {
        return stepSum;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<MissionItemBean> getUseList() {
        return useList;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardTypeId(String rewardTypeId) {
        this.rewardTypeId = rewardTypeId;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setStepSum(int stepSum) {
        this.stepSum = stepSum;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    /**
     * Stores the caller's list reference directly rather than a copy.
     */
    public void setUseList(List<MissionItemBean> useList) {
        this.useList = useList;
    }
}
