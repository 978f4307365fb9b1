/*
 * Holds one gift-point change record parsed by Gson, with the same shared fields as GiftPointLive
 * plus isReturnPrize and returnPrize, and without giftType. errCode and errMsg have no
 * @SerializedName and start as Integer.MIN_VALUE and null. toString prints the ten fields other
 * than isReturnPrize and returnPrize, under the label "GiftPoint".
 */
package com.bm.live2.baselib.data.live;

import com.google.gson.annotations.SerializedName;

public class GiftPointMatch {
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
     * As a primitive boolean, this reads false when the JSON omits the key.
     */
    @SerializedName("isReturnPrize")
    private boolean isReturnPrize;
    /**
     * Boxed Double, so an absent key leaves null, which differs from an explicit 0.0; unboxing it
     * while it is null would throw.
     */
    @SerializedName("returnPrize")
    private Double returnPrize;

    /**
     * Integer.MIN_VALUE marks that no error code has been set, as opposed to a real code such as
     * 0.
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

    public String getId() {
        return id;
    }

    /**
     * The balance stays a string and is never parsed in this class.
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
        return "GiftPoint{" +
            "id='" + id + '\'' +
            ", userId='" + userId + '\'' +
            ", changeAmount=" + changeAmount +
            ", businessId=" + businessId +
            ", actionId=" + actionId +
            ", leftAmount='" + leftAmount + '\'' +
            ", relatedId='" + relatedId + '\'' +
            ", createTime='" + createTime + '\'' +
            ", errCode=" + errCode +
            ", errMsg='" + errMsg + '\'' +
            '}';
    }
}
