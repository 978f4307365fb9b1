/*
 * Handles account deletion and logout. requestAuthCode sends an SMS code with type "6", and
 * unregister submits that code with the same type; each reports a LiveDataResult through
 * codeResult or unregisterResult. logout notifies the server, then ends the local session and
 * broadcasts a LogoutEvent.
 */
package com.bm.live2.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class UnregisterVM extends BaseViewModel {

    private UserHttpApi userApi = new UserHttpApi();

    public MutableLiveData<LiveDataResult<String>> codeResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> unregisterResult = new MutableLiveData<>();

    public UnregisterVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 注销账户验证码
     */
    public void requestAuthCode(String areaCode, String phone) {
        // "6" matches the type that unregister passes along with the entered code.
        onScopeStart(userApi.getAuthCode(areaCode, phone, "6", new ApiCallback<String>() {
            @Override
            public void onSuccess(String str) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(str);
                codeResult.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.y_n) : message);
                codeResult.setValue(result);
            }
        }));
    }

    /**
     * 注销账户
     */
    public void unregister(String vcode) {
        onScopeStart(userApi.unregister(vcode, "6", new ApiCallback<String>() {
            @Override
            public void onSuccess(String str) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(str);
                unregisterResult.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                LiveDataResult<String> result = new LiveDataResult<>();
                // An empty deletion error falls back to h_y9, not to y_n.
                result.setError(errorCode, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.h_y9) : message);
                unregisterResult.setValue(result);
            }
        }));
    }

    /**
     * 退出登录
     */
    public void logout() {
        // The server logout runs with empty callbacks, so its outcome is ignored and the local
        // steps below run at once, without waiting for it.
        onScopeStart(userApi.appLoginOut(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        }));

        //退出先註销订阅
        if (LoginManager.getUid2() != 0L){
            FollowedRepository.unfollowAll("" + LoginManager.getUid2());
        }

        LoginManager.logout();
        // Observers of the "KEY_LogoutEvent" key on LiveEventBus are notified only after
        // LoginManager.logout has returned.
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
    }
}
