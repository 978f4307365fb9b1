/*
 * Holds one wallet record's detail, bound from JSON keys through @SerializedName. Every getter
 * except getId passes its field through DefaultV.stringOf before returning it, while the setters
 * store values unchanged.
 */
package com.bm.live2.user.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

/**
 * 钱包详情bean
 */
public class WalletRecordDetail {

    @SerializedName("id")
    private String id;
    @SerializedName("amount")
    private String amount;
    @SerializedName("flowStatus")
    private String flowStatus;
    @SerializedName("flowTypeImg")
    private String flowTypeImg;
    @SerializedName("flowType")
    private String flowType;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("flowTypeName")
    private String flowTypeName;

    /**
     * The stored amount goes to DefaultV.stringOf as it is; no unit conversion happens here,
     * unlike the getters that call StringUtils.centsToYuan.
     */
    public String getAmount() {
        return DefaultV.stringOf(amount);
    }

    public String getCreateTime() {
        return DefaultV.stringOf(createTime);
    }

    public String getFlowStatus() {
        return DefaultV.stringOf(flowStatus);
    }

    public String getFlowType() {
        return DefaultV.stringOf(flowType);
    }

    public String getFlowTypeImg() {
        return DefaultV.stringOf(flowTypeImg);
    }

    public String getFlowTypeName() {
        return DefaultV.stringOf(flowTypeName);
    }

    /**
     * Unlike the other getters, returns id as stored, so it is null when the key is absent.
     */
    public String getId() {
        return id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFlowStatus(String flowStatus) {
        this.flowStatus = flowStatus;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public void setFlowTypeImg(String flowTypeImg) {
        this.flowTypeImg = flowTypeImg;
    }

    public void setFlowTypeName(String flowTypeName) {
        this.flowTypeName = flowTypeName;
    }

    public void setId(String id) {
        this.id = id;
    }
}
