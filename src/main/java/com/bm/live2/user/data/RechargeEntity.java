/*
 * Holds the reply to an order submission as Gson maps it; it extends TemplateBean and is
 * Serializable. Besides return codes and a signature, it carries a payment order id, a prepay id,
 * payment parameters as a raw string, and a nested UrlBean with payment links and a trade number.
 * payOrderId, payParams, resCode and retMsg come back as "" when null. The other top-level
 * getters, and all of UrlBean's, return fields unchanged.
 */
package com.bm.live2.user.data;

import com.bm.live2.common.base.template.TemplateBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 提交订单完成后的返回体
 */

public class RechargeEntity extends TemplateBean implements Serializable {

    @SerializedName("retCode")
    private String retCode;
    @SerializedName("retMsg")
    private String retMsg;
    @SerializedName("resCode")
    private String resCode;
    @SerializedName("payOrderId")
    private String payOrderId;
    @SerializedName("prepayId")
    private String prepayId;
    @SerializedName("data")
    private UrlBean data;
    /**
     * Kept as a plain string rather than a nested object.
     */
    @SerializedName("payParams")
    private String payParams;
    @SerializedName("sign")
    private String sign;

    /**
     * Returns the nested object as stored; it is null when the reply has no data key.
     */
    public UrlBean getData() {
        return data;
    }

    public String getPayOrderId() {
        return defaultV(payOrderId);
    }

    public String getPayParams() {
        return defaultV(payParams);
    }

    /**
     * prepayId has no default here, unlike the same key inside PayParamsBean.
     */
    public String getPrepayId() {
        return prepayId;
    }

    public String getResCode() {
        return defaultV(resCode);
    }

    /**
     * retCode is returned raw, while resCode and retMsg default to "".
     */
    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return defaultV(retMsg);
    }

    public String getSign() {
        return sign;
    }

    public void setData(UrlBean data) {
        this.data = data;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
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
     * A non-static inner class, so each instance is tied to an enclosing RechargeEntity; like its
     * outer class, it is Serializable. pay_url and payUrl are separate JSON keys held in separate
     * fields, and each getter reads only its own.
     */
    public class UrlBean implements Serializable {

        @SerializedName("pay_url")
        private String pay_url;
        @SerializedName("sign")
        private String sign;
        @SerializedName("trade_no")
        private String trade_no;
        @SerializedName("payUrl")
        private String payUrl;

        public String getPayUrl() {
            return payUrl;
        }

        public String getPay_url() {
            return pay_url;
        }

        public String getSign() {
            return sign;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }
    }

    /**
     * Holds app payment parameters under camel-case keys. Being static, it cannot call the outer
     * defaultV and has its own.
     */
    public static class PayParamsBean {
        @SerializedName("appId")
        private String appId;

        @SerializedName("timeStamp")
        private String timeStamp;

        @SerializedName("partnerId")
        private String partnerId;

        @SerializedName("nonceStr")
        private String nonceStr;

        @SerializedName("prepayId")
        private String prepayId;

        @SerializedName("sign")
        private String sign;

        @SerializedName("packageValue")
        private String packageValue;

        public String getAppId() {
            return defaultV(appId);
        }

        public String getNonceStr() {
            return defaultV(nonceStr);
        }

        /**
         * The only PayParamsBean getter without the null default, so it may return null.
         */
        public String getPackageValue() {
            return packageValue;
        }

        public String getPartnerId() {
            return defaultV(partnerId);
        }

        public String getPrepayId() {
            return defaultV(prepayId);
        }

        public String getSign() {
            return defaultV(sign);
        }

        public String getTimeStamp() {
            return defaultV(timeStamp);
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        /**
         * Same rule as the outer defaultV: null becomes "" and anything else is returned as is.
         */
        private String defaultV(String defaultStr) {
            if (defaultStr == null) {
                defaultStr = "";
            }
            return defaultStr;
        }
    }

    /**
     * Used by four top-level getters: null becomes "", and anything else, an empty string
     * included, passes through.
     */
    private String defaultV(String defaultValue) {
        if (defaultValue == null) {
            defaultValue = "";
        }
        return defaultValue;
    }
}
