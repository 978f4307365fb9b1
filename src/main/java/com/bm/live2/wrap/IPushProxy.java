/*
 * Abstraction over a push service: setting it up, forwarding a received push bundle, and reporting
 * registration.
 */
package com.bm.live2.wrap;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public interface IPushProxy {
    //初始化推送
    void init(Application application);

    //转发业务
    void forwardBiz(Context context, Bundle bundle);

    // 推送注册
   void postJPRegistrationID();
}
