/*
 * Keeps two per-channel boolean flags in SpUtil, keyed by a prefix plus AppUtils.getChannel():
 * whether the permission dialog is needed (default true) and the channel permission switch
 * (default false). getPermissionSwitch fetches the switch from the server and caches it, and
 * getPermissionSwitchCache reads the cached copy.
 */
package com.bm.live.xmsport.httpapi;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.SpUtil;

import rxhttp.RxHttp;

public class SplashHttpApi extends BaseHttpApi {


    private static final String CHANNEL_AUTHORITY_URL = StringChartEncrypt.url_qiu + "-support/v1/app/getAppChannelAuthority";


    public static boolean checkNeedPermissionDialog() {
        // With channel "abc" the key is "key_need_abc", so each channel keeps its own value.
        return SpUtil.getBooleanOrDefault("key_need_" + AppUtils.getChannel(), true);
    }

    public static void setNeedPermissionDialog(boolean needShow) {
        SpUtil.putBoolean("key_need_" + AppUtils.getChannel(), needShow);
    }


    //缓存权限开关
    public static boolean getPermissionSwitchCache() {
        return SpUtil.getBooleanOrDefault("key_permission_" + AppUtils.getChannel(), false);
    }

    /**
     * A failed request also caches false, so the cached switch is off after any error.
     */
    private static void notifyPermissionSwitchError(ErrorInfo error) throws Exception {
        String channel = AppUtils.getChannel();
        SpUtil.putBoolean("key_permission_" + channel, false);
    }

    /**
     * 获取渠道权限开关
     */
    public void getPermissionSwitch() {
        getApi(RxHttp.get(getBaseUrl() + CHANNEL_AUTHORITY_URL))
                .asResponse(String.class)
                .subscribe(response -> {
                    String channel = AppUtils.getChannel();
                    // Only the exact string "1" turns the switch on; null, "0" or any other body
                    // stores false.
                    if (response != null && "1".equals(response)) {
                        SpUtil.putBoolean("key_permission_" + channel, true);
                    } else {
                        SpUtil.putBoolean("key_permission_" + channel, false);
                    }
                }, (OnError) error -> notifyPermissionSwitchError(error));
    }

}
