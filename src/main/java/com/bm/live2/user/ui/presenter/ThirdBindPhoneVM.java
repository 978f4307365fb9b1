/*
 * Binds a third-party login to a phone number: sendAuthCode requests a verification code, and
 * bindThirdPhone submits it together with the token and the login data. Each request runs under
 * onScopeStart and reports through its own MutableLiveData as a LiveDataResult. When the server
 * gives no error message, a fixed text is used instead.
 */
package com.bm.live2.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.user.data.ThirdLoginData;
import com.bm.live2.user.data.UserHttpApi;

public class ThirdBindPhoneVM extends BaseViewModel {

    private UserHttpApi userHttpApi;
    /**
     * 绑定结果
     */
    public MutableLiveData<LiveDataResult<UserInfo>> bindResult;

    /**
     * 验证码获取结果
     */
    public MutableLiveData<LiveDataResult<Boolean>> authCodeResult;

    public ThirdBindPhoneVM(@NonNull Application application) {
        super(application);
        userHttpApi = new UserHttpApi();
        bindResult = new MutableLiveData<>();
        authCodeResult = new MutableLiveData<>();
    }

    /**
     * 绑定用户账号
     *
     * @param phone    手机号
     * @param authCode 验证码
     */
    public void bindThirdPhone(String accessToken, String phone, String authCode, ThirdLoginData data) {
        // accessToken and data are passed through with the phone and code; only the callback's
        // handling is local.
        onScopeStart(userHttpApi.bindThirdAccount(accessToken, phone, authCode, data, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null user is treated as a failure: onFailed(-1, "") runs, and because the
                // message is empty the result carries code -1 with the fixed bind-failed text.
                if (userInfo != null) {
                    LiveDataResult<UserInfo> result = new LiveDataResult<>();
                    result.setData(userInfo);
                    bindResult.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<UserInfo> result = new LiveDataResult<>();
                result.setError(errorCode, !TextUtils.isEmpty(errorMsg) ? errorMsg : "绑定失败");
                bindResult.setValue(result);
            }
        }));
    }

    /**
     * 获取验证码
     *
     * @param phone 手机号
     */
    public void sendAuthCode(String phone, String areaCode) {
        // The third argument is a fixed "1"; the server's string reply is ignored and success is
        // reported as data true.
        onScopeStart(userHttpApi.getAuthCode(phone, areaCode, "1", new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LiveDataResult<Boolean> result = new LiveDataResult<>();
                result.setData(true);
                authCodeResult.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<Boolean> result = new LiveDataResult<>();
                // Failure sets data to false as well as the error, so an observer can check either
                // field.
                result.setData(false);
                result.setError(errorCode, !TextUtils.isEmpty(errorMsg) ? errorMsg : "网络开了小差,连接失败~");
                authCodeResult.setValue(result);
            }
        }));
    }
}
