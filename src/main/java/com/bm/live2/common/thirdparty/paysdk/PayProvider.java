package com.bm.live2.common.thirdparty.paysdk;

import android.app.Activity;

/**
 * A pay channel: 1 WeChat Pay, 3 Alipay. Payment is a billing service that this build does not
 * reach: the channels here are stand-ins that report every payment as failed (unpaid).
 */
public abstract class PayProvider {

    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_ALIPAY = 3;
    /** The error code of a payment that could not be made in this build. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private static WechatPay wechatPay;
    private static AliPay aliPay;

    /** The channel's provider, or null for an unknown channel. */
    public static synchronized PayProvider getProvider(int type) {
        if (type == TYPE_WECHAT) {
            if (wechatPay == null) {
                wechatPay = new WechatPay();
            }
            return wechatPay;
        }
        if (type == TYPE_ALIPAY) {
            if (aliPay == null) {
                aliPay = new AliPay();
            }
            return aliPay;
        }
        return null;
    }

    public abstract void pay(Activity activity, PayBean payBean, PayListener listener);

    /** Drops the listener of a payment in progress (the page that waits for it is gone). */
    public abstract void onDestroy();
}
