/*
 * Binds lifecycle-aware observers to the login and logout events on LiveEventBus, each keyed by a
 * fixed string. observeLoginSuccess just delegates to observeUserLogin, so both share one channel.
 */
package com.bm.live2.base.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

// 主页事件
public class MainEventUtil {

    // 监听用户登录
    public static void observeUserLogin(LifecycleOwner owner, Observer<UserInfo> observer) {
        // Only posts made under this exact key with a UserInfo payload reach these observers.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(owner, observer);
    }

    // 监听用户退出登录
    public static void observeLogout(LifecycleOwner owner, Observer<LogoutEvent> observer) {
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(owner, observer);
    }

    // 监听用户登录成功（同 observeUserLogin）
    public static void observeLoginSuccess(LifecycleOwner owner, Observer<UserInfo> observer) {
        observeUserLogin(owner, observer);
    }


}
