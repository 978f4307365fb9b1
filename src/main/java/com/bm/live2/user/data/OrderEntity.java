/*
 * Holds an order-query reply as Gson maps it: top-level return codes and a signature, plus a
 * nested ResultBean with the order details. The top-level getters return fields unchanged.
 * ResultBean replaces null with an empty string for amount, body, channelId, createTime,
 * payOrderId, qpLogo and status, and returns every other field as stored. Times come in two forms:
 * createTime is a string, while paySuccTime and updateTime are longs.
 */
package com.bm.live2.user.data;

import com.google.gson.annotations.SerializedName;

public class OrderEntity {

    /**
     * retCode, retMsg, resCode and sign are passed through unchanged, with no empty-string
     * default.
     */
    @SerializedName("retCode")
    private String retCode;
    @SerializedName("retMsg")
    private String retMsg;
    @SerializedName("resCode")
    private String resCode;
    @SerializedName("sign")
    private String sign;
    /**
     * getResult returns this unchanged, so it is null when the reply has no result key.
     */
    @SerializedName("result")
    private ResultBean result;

    public String getResCode() {
        return resCode;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getSign() {
        return sign;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Fields whose keys are absent keep Java defaults: null for the strings and 0 for the int and
     * long fields.
     */
    public static class ResultBean {

        @SerializedName("payOrderId")
        private String payOrderId;
        @SerializedName("mchOrderNo")
        private String mchOrderNo;
        @SerializedName("channelOrderNo")
        private String channelOrderNo;
        /**
         * amount and status are kept as strings, so no numeric parsing happens here.
         */
        @SerializedName("amount")
        private String amount;
        @SerializedName("status")
        private String status;
        @SerializedName("clientIp")
        private String clientIp;
        @SerializedName("device")
        private String device;
        @SerializedName("createTime")
        private String createTime;
        /**
         * paySuccTime and updateTime are longs; a missing key reads as 0, which cannot be told
         * apart from a real zero.
         */
        @SerializedName("paySuccTime")
        private long paySuccTime;
        @SerializedName("subject")
        private String subject;
        @SerializedName("body")
        private String body;
        @SerializedName("extra")
        private String extra;
        @SerializedName("channelId")
        private String channelId;
        @SerializedName("param1")
        private String param1;
        @SerializedName("notifyUrl")
        private String notifyUrl;
        @SerializedName("errCode")
        private String errCode;
        @SerializedName("errMsg")
        private String errMsg;
        @SerializedName("currency")
        private String currency;
        @SerializedName("mchId")
        private String mchId;
        /**
         * num and notifyCount are ints and read as 0 when absent.
         */
        @SerializedName("num")
        private int num;
        @SerializedName("notifyCount")
        private int notifyCount;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("qpLogo")
        private String qpLogo;
        @SerializedName("userId")
        private int userId;
        @SerializedName("updateTime")
        private long updateTime;

        /**
         * One of seven getters routed through defaultValue, so it never returns null.
         */
        public String getAmount() {
            return defaultValue(amount);
        }

        public String getBody() {
            return defaultValue(body);
        }

        public String getChannelId() {
            return defaultValue(channelId);
        }

        public String getChannelOrderNo() {
            // Returned unchanged and may be null, like every getter here that skips defaultValue.
            return channelOrderNo;
        }

        public String getClientIp() {
            return clientIp;
        }

        /**
         * createTime is returned as the raw string with no parsing, or "" when null.
         */
        public String getCreateTime() {
            return defaultValue(createTime);
        }

        public String getCurrency() {
            return currency;
        }

        public String getDevice() {
            return device;
        }

        public String getErrCode() {
            return errCode;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public String getExtra() {
            return extra;
        }

        public String getMchId() {
            return mchId;
        }

        public String getMchOrderNo() {
            return mchOrderNo;
        }

        public String getMobile() {
            return mobile;
        }

        public int getNotifyCount() {
            return notifyCount;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public int getNum() {
            return num;
        }

        public String getParam1() {
            return param1;
        }

        /**
         * payOrderId and qpLogo are null-safe as well; channelOrderNo and mchOrderNo are not.
         */
        public String getPayOrderId() {
            return defaultValue(payOrderId);
        }

        public long getPaySuccTime() {
            return paySuccTime;
        }

        public String getQpLogo() {
            return defaultValue(qpLogo);
        }

        /**
         * status is a string, so comparisons have to be on text; a missing value reads as "".
         */
        public String getStatus() {
            return defaultValue(status);
        }

        public String getSubject() {
            return subject;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        /**
         * userId is an int here, whereas MessageBean and PurseData hold it as a string.
         */
        public int getUserId() {
            return userId;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelOrderNo(String channelOrderNo) {
            this.channelOrderNo = channelOrderNo;
        }

        public void setClientIp(String clientIp) {
            this.clientIp = clientIp;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setErrCode(String errCode) {
            this.errCode = errCode;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setMchId(String mchId) {
            this.mchId = mchId;
        }

        public void setMchOrderNo(String mchOrderNo) {
            this.mchOrderNo = mchOrderNo;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNotifyCount(int notifyCount) {
            this.notifyCount = notifyCount;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setParam1(String param1) {
            this.param1 = param1;
        }

        public void setPayOrderId(String payOrderId) {
            this.payOrderId = payOrderId;
        }

        public void setPaySuccTime(long paySuccTime) {
            this.paySuccTime = paySuccTime;
        }

        public void setQpLogo(String qpLogo) {
            this.qpLogo = qpLogo;
        }

        /**
         * Setters store values as given, null included; a null set on a defaulted field still
         * reads back as "".
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Local to ResultBean: turns null into an empty string and leaves every other value, an
         * empty one included, as it is.
         */
        private String defaultValue(String defaultStr) {
            if (defaultStr == null) {
                defaultStr = "";
            }
            return defaultStr;
        }
    }
}
