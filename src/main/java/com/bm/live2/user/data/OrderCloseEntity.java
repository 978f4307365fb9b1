/*
 * Holds the reply to an order-close request as Gson maps it: return and result codes, an error
 * code with its description, and a signature. Every getter returns its field unchanged, so a key
 * missing from the JSON reads as null.
 */
package com.bm.live2.user.data;

import com.google.gson.annotations.SerializedName;

public class OrderCloseEntity {

    @SerializedName("retCode")
    private String retCode;
    @SerializedName("retMsg")
    private String retMsg;
    @SerializedName("resCode")
    private String resCode;
    /**
     * errCode and errCodeDes are the two fields this type has beyond the retCode, retMsg, resCode
     * and sign keys it shares with OrderEntity.
     */
    @SerializedName("errCode")
    private String errCode;
    @SerializedName("errCodeDes")
    private String errCodeDes;
    @SerializedName("sign")
    private String sign;

    public String getErrCode() {
        return errCode;
    }

    public String getErrCodeDes() {
        return errCodeDes;
    }

    public String getResCode() {
        return resCode;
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

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrCodeDes(String errCodeDes) {
        this.errCodeDes = errCodeDes;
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
}
