/*
 * Contract each authorization backend meets: start login, process the returned Intent, report
 * platform code.
 */
package com.bm.live2.common.thirdparty.thirdAuth.platform;

import android.content.Intent;

/**
 * 授权接口(华为、微信授权等)
 */
public interface IAuth {

    void handleIntent(Intent intent);

    void login();

    /**
     * @return 授权平台类型
     */
    int getPlatform();
}
