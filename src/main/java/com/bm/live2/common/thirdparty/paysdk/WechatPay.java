package com.bm.live2.common.thirdparty.paysdk;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat Pay channel stand-in: payment is a billing service this build does not reach, so no
 * order is sent to WeChat and every payment is reported as failed (unpaid). A pay answer that
 * the WXPayEntryActivity hands over is likewise reported to the waiting listener as failed or,
 * when the user backed out, as cancelled (errCode -2) — never as paid.
 */
public class WechatPay extends PayProvider {

    private static PayListener pendingListener;

    @Override
    public void pay(Activity activity, PayBean payBean, PayListener listener) {
        pendingListener = null;
        if (listener != null) {
            listener.onFailure(TYPE_WECHAT, ERROR_NOT_AVAILABLE, "WeChat Pay is not available here");
        }
    }

    /** WeChat's answer to a pay request (from WXPayEntryActivity). */
    public static void handlePayResult(String extData, BaseResp resp) {
        PayListener listener = pendingListener;
        pendingListener = null;
        if (listener == null || resp == null) {
            return;
        }
        String message = resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "cancelled" : "WeChat Pay is not available here";
        listener.onFailure(TYPE_WECHAT, resp.errCode == 0 ? ERROR_NOT_AVAILABLE : resp.errCode, message);
    }

    @Override
    public void onDestroy() {
        pendingListener = null;
    }
}
