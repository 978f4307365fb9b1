/*
 * Supports the payment-password screens. It checks whether a wallet password exists, sets a new
 * one, sends the SMS code and fetches the online customer-service address. Each method starts one
 * request through onScopeStart and writes data or an error to its own LiveDataWrap. The four flows
 * share no state, so they can run in any order.
 */
package com.bm.live2.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.mission.LineServiceData;
import com.bm.live2.user.R;
import com.bm.live2.user.data.PurseData;
import com.bm.live2.user.data.UserHttpApi;

/**
 * 支付密码 VM
 */
public class SendPwVM extends BaseViewModel {

    //创建密码结果
    public LiveDataWrap<Boolean> passwordStatus = new LiveDataWrap<>();

    private UserHttpApi userApi = new UserHttpApi();
    //是否已绑定密码
    public LiveDataWrap<Boolean> hasPassword = new LiveDataWrap<>();
    //在线客服地址数据
    public LiveDataWrap<LineServiceData> echatUrl = new LiveDataWrap<>();
    //验证码返回结果
    public LiveDataWrap<String> authCodeResult = new LiveDataWrap<>();

    public SendPwVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 加载在线客服url
     */
    public void loadServiceUrl() {
        onScopeStart(userApi.getEchatUrl(new ApiCallback<LineServiceData>() {
            @Override
            public void onSuccess(LineServiceData serviceData) {
                // A null body is routed to onFailed with code -1 and an empty message, which then
                // becomes the y_n text.
                if (serviceData != null) {
                    echatUrl.setData(serviceData);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                echatUrl.setError(errorCode, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.y_n) : message);
            }
        }));
    }

    /**
     * 设置密码
     */
    public void setPayPassword(String newPassword, String confirmPassword) {
        // Both passwords are passed to the server exactly as given.
        onScopeStart(userApi.setPayPassword(newPassword, confirmPassword, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The reply string is ignored; success alone sets passwordStatus to true.
                passwordStatus.setData(true);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // The error message is passed on as received, whether or not it is empty.
                passwordStatus.setError(errorCode, message);
            }
        }));
    }

    /**
     * 获取钱包数据
     */
    public void checkPayPassword() {
        onScopeStart(userApi.getConsumerPurseData(new ApiCallback<PurseData>() {
            @Override
            public void onSuccess(PurseData data) {
                if (data != null) {
                    // hasPassword becomes true only when the purse's password field is non-empty;
                    // null or "" gives false.
                    hasPassword.setData(!TextUtils.isEmpty(data.getPassword()));
                } else {
                    // Missing purse data is reported as error -1 with the y_n text.
                    onFailed(-1, AppUtils.getString2(R.string.y_n));
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                hasPassword.setError(errorCode, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.y_n) : message);
            }
        }));
    }

    /**
     * 发送短信验证码
     */
    public void sendAuthCode(String areaCode, String phone) {
        // Uses the same code type "7" as the binding screens.
        onScopeStart(userApi.getAuthCode(areaCode, phone, "7", new ApiCallback<String>() {
            @Override
            public void onSuccess(String str) {
                authCodeResult.setData(str);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                authCodeResult.setError(errorCode, message);
            }
        }));
    }
}
