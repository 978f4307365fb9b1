/*
 * Holds the four network calls of registration and exposes each result as a LiveDataWrap that the
 * activity observes: sending a code, trading phone and code for a registration token, creating the
 * account and loading the profile. Each request is handed to onScopeStart with an ApiCallback that
 * calls setData on success or setError with the code and message on failure. The calls share no
 * state; the activity carries the token from the second call into the third.
 */
package com.bm.live2.user.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.data.UserTk;

public class UserRegisterPresenter extends BaseViewModel {
    private UserHttpApi httpApi = new UserHttpApi();
    public LiveDataWrap<String> authCodeData = new LiveDataWrap<>();
    public LiveDataWrap<UserTk> registerTkData = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> registerDoneData = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> userInfoData = new LiveDataWrap<>();
    public UserRegisterPresenter(@NonNull Application application) {
        super(application);
    }

    /**
     * Takes no arguments, so it depends on the user data the activity stored before calling it.
     */
    public void loadUserInfo(){
        onScopeStart(httpApi.getUserInfo(new ApiCallback<UserInfo>(){

            @Override
            public void onSuccess(UserInfo data) {
                userInfoData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                userInfoData.setError(code, msg);
            }
        }));
    }

    public void requestRegisterTk(String phone, String authCode,String areaCode){
        onScopeStart(httpApi.appRegisterTk(phone,authCode,areaCode, new ApiCallback<UserTk>() {
            @Override
            public void onSuccess(UserTk data) {
                registerTkData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                registerTkData.setError(code, msg);
            }
        }));
    }

    /**
     * registerTk must be the token delivered through registerTkData for the same phone.
     */
    public void submitRegister(String phone,String pass,String registerTk,String nickname){
        onScopeStart(httpApi.appRegistDone(phone,pass,registerTk,nickname, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                registerDoneData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                registerDoneData.setError(code, msg);
            }
        }));
    }

    public void sendAuthCode(String phone, String areaCode){
        // The third argument "1" is passed fixed for every send from this screen.
        onScopeStart(httpApi.getAuthCode(phone,areaCode,"1",new ApiCallback<String>(){

            @Override
            public void onSuccess(String data) {
                authCodeData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                authCodeData.setError(code, msg);
            }
        }));
    }
}
