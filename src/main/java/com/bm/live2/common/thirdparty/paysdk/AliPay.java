package com.bm.live2.common.thirdparty.paysdk;

import android.app.Activity;

/** Alipay channel stand-in: the Alipay SDK is not in this build, so no payment is made. */
public class AliPay extends PayProvider {

    @Override
    public void pay(Activity activity, PayBean payBean, PayListener listener) {
        if (listener != null) {
            listener.onFailure(TYPE_ALIPAY, ERROR_NOT_AVAILABLE, "Alipay is not available here");
        }
    }

    @Override
    public void onDestroy() {
    }
}
