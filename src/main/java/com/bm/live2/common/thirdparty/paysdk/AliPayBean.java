package com.bm.live2.common.thirdparty.paysdk;

/** An Alipay order: the signed order string (orderInfo) or the server's pay params. */
public class AliPayBean extends PayBean {
    private String orderInfo;
    private String payParams;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }
}
