/*
 * Backs the login screens with one UserHttpApi: each method starts a request through onScopeStart
 * and publishes its outcome on a matching LiveData field. Password and code logins attach their
 * inputs to failures as a tag map, keyed by the constants at the end of the class. Third-party
 * checks map a platform number to a type name and add fields from AuthInfo to the response.
 */
package com.bm.live2.user.ui.login;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.thirdparty.thirdAuth.AuthInfo;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.information.data.LoginParams;
import com.bm.live2.user.data.ThirdLoginData;
import com.bm.live2.user.data.UserHttpApi;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashMap;
import java.util.Map;

public class UserLoginPresenter extends BaseViewModel {
    private UserHttpApi httpApi = new UserHttpApi();
    /**
     * Unlike the other results this is a plain MutableLiveData, filled with LiveDataResult objects
     * built in checkThirdLogin.
     */
    public MutableLiveData<LiveDataResult<ThirdLoginData>> thirdLoginResult = new MutableLiveData<>();
    public LiveDataWrap<String> authCodeResult = new LiveDataWrap<>();

    public LiveDataWrap<UserInfo> appLoginResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> loginResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> userInfoResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> bindAccountResult = new LiveDataWrap<>();

    public UserLoginPresenter(@NonNull Application application) {
        super(application);
    }

    public void sendAuthCode(String phoneNum, String areaNo) {
        onScopeStart(this.httpApi.getAuthCode(phoneNum, areaNo, "1", new ApiCallback<String>() {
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
     * Same as appAuthCodeLoginWithFlag with forceLogin false.
     */
    protected void appAuthCodeLogin(String phoneNum, String authCode, String areaNo, LoginParams loginParams, String loginType) {
        appAuthCodeLoginWithFlag(phoneNum, authCode, areaNo, loginParams, false, loginType);
    }

    protected void appAuthCodeLoginWithFlag(String phoneNum, String authCode, String areaNo, LoginParams loginParams, boolean forceLogin, String loginType) {
        onScopeStart(this.httpApi.appAuthCodeLogin(phoneNum, authCode, areaNo, loginParams, forceLogin, loginType, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                appLoginResult.setData(data);
            }

            @Override
            public void onFailed(int statusCode, String msg) {
                // The error carries the request inputs so an observer can read them back from the
                // tag. The auth code is stored under passwordKey, the same key loginWithFlag uses
                // for the password.
                Map<String, Object> tagMap = new HashMap<>();
                tagMap.put(phoneNumKey, phoneNum);
                tagMap.put(passwordKey, authCode);
                tagMap.put(areaNoKey, areaNo);
                tagMap.put(loginParamsKey, loginParams);
                appLoginResult.setErrorWithTag(statusCode, msg, tagMap);
            }
        }));
    }

    public void login(String username, String password, String areaNo) {
        loginWithFlag(username, password, areaNo, false);
    }

    public void loginWithFlag(String username, String password, String areaNo, boolean forceLogin) {
        onScopeStart(this.httpApi.appLogin(username, password, areaNo, forceLogin, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                loginResult.setData(data);
            }

            @Override
            public void onFailed(int statusCode, String msg) {
                // Same tag map as the code login, but the name goes under usernameKey and no login
                // params are included.
                Map<String, Object> tagMap = new HashMap<>();
                tagMap.put(usernameKey, username);
                tagMap.put(passwordKey, password);
                tagMap.put(areaNoKey, areaNo);
                loginResult.setErrorWithTag(statusCode, msg, tagMap);
            }
        }));
    }


    public void getUserInfo() {
        onScopeStart(this.httpApi.getUserInfo(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                userInfoResult.setData(data);
            }

            @Override
            public void onFailed(int statusCode, String msg) {
                userInfoResult.setError(statusCode, msg);
            }
        }));
    }

    public void bindThirdAccount(ThirdLoginData thirdLoginData) {
        // Sends three empty strings ahead of the third-party data.
        onScopeStart(this.httpApi.bindThirdAccount("", "", "", thirdLoginData, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                bindAccountResult.setData(data);
            }

            @Override
            public void onFailed(int statusCode, String msg) {
                bindAccountResult.setError(statusCode, msg);
            }
        }));
    }

    public void postChannelNum(String channelNum, String areaNo) {
        // Sends the device id saved under SP_DEVICE_ID with no callback, so no result is
        // published.
        onScopeStart(this.httpApi.postChannelNum(channelNum, areaNo, SpUtil.getString("SP_DEVICE_ID")));
    }

    public void uploadAgentCode() {
        // Publishes nothing, and the call is not passed to onScopeStart.
        this.httpApi.upAgentCode();
    }

    /**
     * A null authInfo returns without posting anything. On success with a body, a non-empty open
     * id and union id are copied onto the response along with platform and type. A null body is
     * routed to onFailed with -1 and an empty message, which becomes the fallback failure text.
     */
    public void checkThirdLogin(AuthInfo authInfo, int platform) {
        if (authInfo == null) {
            return;
        }
        String thirdType = thirdTypeName(platform);
        onScopeStart(this.httpApi.checkThirdCode(authInfo.getCode(), authInfo.getToken(), thirdType, new ApiCallback<ThirdLoginData>() {
            @Override
            public void onSuccess(ThirdLoginData data) {
                Logan.info("0xAuth/hw", "验证授权成功");
                if (data != null) {
                    if (!TextUtils.isEmpty(authInfo.getOpenId())) {
                        data.setOpenId(authInfo.getOpenId());
                    }
                    if (!TextUtils.isEmpty(authInfo.getUnionId())) {
                        data.setNickName(authInfo.getUnionId());
                    }
                    data.setPlatform(platform);
                    data.setThirdType(thirdType);
                    LiveDataResult<ThirdLoginData> result = new LiveDataResult<>();
                    result.setData(data);
                    thirdLoginResult.setValue(result);
                } else {
                    this.onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int statusCode, String msg) {
                Logan.info("0xAuth/hw", "验证授权失败");
                LiveDataResult<ThirdLoginData> result = new LiveDataResult<>();
                result.setError(statusCode, TextUtils.isEmpty(msg) ? "登录失败" : msg);
                thirdLoginResult.setValue(result);
            }
        }));
    }

    /**
     * Maps platform numbers to type names: 7 gives "WX", 8 "QQ", 9 "HUAWEI" and 10 "WB". Any other
     * number, say 3, yields an empty string, which is still sent to checkThirdCode.
     */
    private String thirdTypeName(int platform) {
        String thirdType = "";
        if (platform == 9) {
            thirdType = "HUAWEI";
        } else if (platform == 8) {
            thirdType = "QQ";
        } else if (platform == 7) {
            thirdType = "WX";
        } else if (platform == 10) {
            thirdType = "WB";
        }
        return thirdType;
    }


    /**
     * Keys for the error tag maps built in the login failure callbacks.
     */
    public final String phoneNumKey = "KEY_PHONE_NUM";
    public final String passwordKey = "KEY_PASSWORD";
    public final String areaNoKey = "KEY_AREA_NO";
    public final String loginParamsKey = "KEY_LOGIN_PARAMS";
    public final String usernameKey = "KEY_USERNAME";
}
