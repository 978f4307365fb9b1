/*
 * Runs a third-party login for the current activity through one lazily created singleton. login
 * picks a platform-specific LoginInstance from loginType, checks that its app is installed, then
 * hands it the shared listener and starts it. onActivityResult reports a non-OK result, or a call
 * made before any instance exists, as error 213, and otherwise keeps the returned Intent for
 * getData. So login has to run before onActivityResult for a result to be stored.
 */
package com.bm.live2.common.sharesdk;

import android.app.Activity;
import android.content.Intent;

import com.bm.live2.common.sharesdk.login.DefaultLoginInstance;
import com.bm.live2.common.sharesdk.login.HuaweiLoginInstance;
import com.bm.live2.common.sharesdk.login.LoginInstance;
import com.bm.live2.common.sharesdk.login.LoginListener;
import com.bm.live2.common.sharesdk.login.QQLoginInstance;
import com.bm.live2.common.sharesdk.login.SinaLogininstance;
import com.bm.live2.common.sharesdk.login.WechatLoginInstance;
import com.chad.library.adapter.base.constant.BaseCommonConstant;

public class LoginUtil {

    private static LoginUtil instance;

    /**
     * 初始化
     */
    public static LoginUtil getInstance() {
        // Checked again inside the lock so that two threads arriving together still create only
        // one instance.
        if (instance == null) {
            synchronized (LoginUtil.class) {
                if (instance == null) {
                    instance = new LoginUtil();
                }
            }
        }
        return instance;
    }

    private LoginInstance loginInstance;
    private LoginListener listener;
    private Intent data = null;
    private int loginType;

    /**
     * Types 7, 8, 9 and 10 each get their platform's instance, and any other value falls back to
     * DefaultLoginInstance. Types 7, 8 and 10 read their app id from ShareManager.config, so
     * setConfig must have run before those types are used.
     */
    private LoginInstance createInstance(int loginType, Activity activity) {
        LoginInstance i;
        switch (loginType) {
            case 8:
                i = new QQLoginInstance(activity, ShareManager.config.getQqAppId());
                break;
            case 10:
                i = new SinaLogininstance(activity, ShareManager.config.getWeiboAppId());
                break;
            case 7:
                i = new WechatLoginInstance(activity, ShareManager.config.getWxAppId());
                break;
            case 9:
                i = new HuaweiLoginInstance(activity);
                break;
            default:
                i = new DefaultLoginInstance();
                break;
        }
        return i;
    }

    public void login(Activity activity) {
        // Without a listener there is nobody to report to, so the hosting activity is closed at
        // once.
        if (listener == null) {
            activity.finish();
            return;
        }
        loginInstance = createInstance(loginType, activity);
        // Example: loginType 8 with its app missing picks the QQ install message, while an
        // unmatched type keeps the generic text. In every branch the code is 213 and the activity
        // is finished without logging in.
        if (!loginInstance.isInstalled(activity)) {
            String msg = "检查是否安装App";
            if (loginType == 8) {
                msg = BaseCommonConstant.MSG_INSTALL_QQ_TO_LOGIN;
            } else if (loginType == 7) {
                msg = BaseCommonConstant.MSG_INSTALL_WECHAT_TO_LOGIN;
            } else if (loginType == 10) {
                msg = BaseCommonConstant.MSG_INSTALL_WEIBO_TO_LOGIN;
            } else if (loginType == 9) {
                msg = BaseCommonConstant.MSG_INSTALL_HMS_TO_LOGIN;
            }
            listener.onError(213, msg);
            activity.finish();
            return;
        }
        loginInstance.setListener(listener);
        loginInstance.login();
    }

    public Intent getData() {
        return data;
    }

    /**
     * Only a RESULT_OK reply after login has built an instance is stored. In every other case the
     * listener gets error 213 with the login-failed message, and data keeps its earlier value.
     */
    public void onActivityResult (Intent data, int resultCode) {
        if(listener == null) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            listener.onError(213, BaseCommonConstant.MSG_LOGIN_FAILED);
            return;
        }
        if (loginInstance == null) {
            listener.onError(213, BaseCommonConstant.MSG_LOGIN_FAILED);
            return;
        }
        this.data = data;
    }
}
