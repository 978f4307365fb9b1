/*
 * Runs the password recovery requests for UserFindPassActivity, each started through onScopeStart.
 * Each outcome is reported as data or error on one of three LiveDataWrap fields that the activity
 * observes: authCodeResult, checkResult and resetResult.
 */
package com.bm.live2.user.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.user.data.UserHttpApi;

public class UserFindPassPresenter extends BaseViewModel {
    private UserHttpApi httpApi = new UserHttpApi();
    public LiveDataWrap<String> authCodeResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> checkResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> resetResult = new LiveDataWrap<>();

    public UserFindPassPresenter(@NonNull Application application) {
        super(application);
    }

    public void sendAuthCode(String phoneNum, String areaNo) {
        // Passes "2" as the code request type, where UserLoginPresenter passes "1".
        onScopeStart(this.httpApi.getAuthCode(phoneNum, areaNo, "2", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                authCodeResult.setData(data);
            }

            @Override
            public void onFailed(int statusCode, String msg) {
                authCodeResult.setError(statusCode, msg);
            }
        }));
    }

    /**
     * Reads the phone and tk that the activity stored in LoginManager after checkAuthCode
     * succeeded, so it must follow that check. The token is emptied before the request. On
     * success, a non-null response's tk replaces the stored one before resetResult is posted.
     */
    public void findPassword(String newPass, String areaNo) {
        LoginManager.setToken("");
        onScopeStart(this.httpApi.appFindPassword(LoginManager.getPhoneNum(), newPass, areaNo, LoginManager.getTk(), new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                if (data != null) {
                    LoginManager.setTk(data.getTk());
                }
                resetResult.setData(data);
            }

            @Override
            public void onFailed(int statusCode, String msg) {
                resetResult.setError(statusCode, msg);
            }
        }));
    }

    public void checkAuthCode(String phoneNum, String authCode, String areaNo) {
        onScopeStart(this.httpApi.checkAuthCode(phoneNum, authCode, areaNo, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                checkResult.setData(data);
            }

            @Override
            public void onFailed(int statusCode, String msg) {
                checkResult.setError(statusCode, msg);
            }
        }));
    }
}
