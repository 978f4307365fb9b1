/*
 * Defines the element type of a wallet flow list: WallSpendListData binds each entry's JSON keys
 * through @SerializedName and is passed to ResponseListBean as its type argument. Its getters
 * return the fields unchanged, except getFlowTypeName, which goes through DefaultV.stringOf, and
 * getStatus, which reads flowStatusType rather than flowStatus.
 */
package com.bm.live2.user.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.data.bean.ResponseListBean;
import com.google.gson.annotations.SerializedName;

/**
 * 个人钱包明细bean
 */
public class WallSpendData extends ResponseListBean<WallSpendData.WallSpendListData> {

    /**
     * An inner, non-static class, so in Java code every instance belongs to a WallSpendData
     * instance and must be created through one.
     */
    public class WallSpendListData {

        @SerializedName("id")
        private String id;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("amount")
        private String amount;
        /**
         * flowStatus and flowStatusType are separate keys; getFlowStatus returns the first and
         * getStatus the second.
         */
        @SerializedName("flowStatus")
        private String flowStatus;
        @SerializedName("flowTypeName")
        private String flowTypeName;
        @SerializedName("flowTypeImg")
        private String flowTypeImg;
        @SerializedName("flowType")
        private String flowType;
        @SerializedName("flowStatusType")
        private String flowStatusType;

        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFlowStatus() {
            return flowStatus;
        }

        public String getFlowType() {
            return flowType;
        }

        public String getFlowTypeImg() {
            return flowTypeImg;
        }

        public String getFlowTypeName() {
            return DefaultV.stringOf(flowTypeName);
        }

        public String getId() {
            return id;
        }

        /**
         * Despite its name, reads flowStatusType, not flowStatus.
         */
        public String getStatus(){
            return flowStatusType;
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

        /**
         * Writes flowStatusType, the field getStatus returns; flowStatus is left untouched.
         */
        public void setStatus(String flowStatusType){
            this.flowStatusType = flowStatusType;
        }
    }
}
