package com.bm.live2.common.thirdparty.paysdk;

/** The outcome of a payment; payType is the channel (1 WeChat, 3 Alipay). */
public interface PayListener {

    void onSuccess(int payType);

    /** errorCode -110 on channel 1: WeChat is not installed. */
    void onFailure(int payType, int errorCode, String message);
}
