/*
 * Holds one gift-point change record parsed by Gson: the amounts and ids are ints, while the
 * balance, related id and time are strings passed through unparsed. errCode and errMsg have no
 * @SerializedName and start as Integer.MIN_VALUE and null until they are set. giftType starts at
 * 1. toString prints all eleven fields under the label "GiftPoint".
 */
package com.bm.live2.baselib.data.live;

import com.google.gson.annotations.SerializedName;

public class GiftPointLive {
    @SerializedName("id")
    private String id;
    //用户 ID
    @SerializedName("userId")
    private String userId;
    // 变化数量
    @SerializedName("changeAmount")
    private int changeAmount;
    // 业务类别
    @SerializedName("businessId")
    private int businessId;
    // 业务流水号
    @SerializedName("actionId")
    private int actionId;
    /*变化后余额*/
    @SerializedName("leftAmount")
    private String leftAmount;
    /*关联ID*/
    @SerializedName("relatedId")
    private String relatedId;
    /*创建时间*/
    @SerializedName("createTime")
    private String createTime;
    /**
     * Starts at 1, so an instance built through the no-arg constructor reports 1 until the JSON or
     * setGiftType supplies another value.
     */
    @SerializedName("giftType")
    private int giftType = 1;
    /**
     * Integer.MIN_VALUE sets the unset state apart from real codes such as 0.
     */
    private int errCode = Integer.MIN_VALUE;
    private String errMsg;

    public int getActionId() {
        return actionId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public int getChangeAmount() {
        return changeAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns Integer.MIN_VALUE until setErrCode has been called.
     */
    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getId() {
        return id;
    }

    /**
     * The balance is kept as a string; callers must parse it themselves before doing arithmetic.
     */
    public String getLeftAmount() {
        return leftAmount;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public String getUserId() {
        return userId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setChangeAmount(int changeAmount) {
        this.changeAmount = changeAmount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftAmount(String leftAmount) {
        this.leftAmount = leftAmount;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // The label is "GiftPoint", not the class name, so log output looks the same as
        // GiftPointMatch's.
        return "GiftPoint{" +
            "id='" + id + '\'' +
            ", userId='" + userId + '\'' +
            ", changeAmount=" + changeAmount +
            ", businessId=" + businessId +
            ", actionId=" + actionId +
            ", leftAmount='" + leftAmount + '\'' +
            ", relatedId='" + relatedId + '\'' +
            ", createTime='" + createTime + '\'' +
            ", giftType=" + giftType +
            ", errCode=" + errCode +
            ", errMsg='" + errMsg + '\'' +
            '}';
    }
}
