/*
 * Binds a withdrawal account and requests the SMS verification code used for binding, reporting
 * each outcome through bindResult or authCodeResult. Both methods follow the same pattern. Each
 * starts a request through onScopeStart, then wraps the success data or the error code and message
 * into a new LiveDataResult set with setValue. In both callbacks, an empty error message falls
 * back to the string resource y_n.
 */
package com.bm.live2.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.data.WdAccountReqBody;

/**
 * 绑定支付宝
 */
public class AliPayBindVM extends BaseViewModel {

    private final UserHttpApi userApi = new UserHttpApi();

    /**
     * Carries the server's reply string from postWdAccountBind on success, or its error.
     */
    public MutableLiveData<LiveDataResult<String>> bindResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> authCodeResult = new MutableLiveData<>();


    public AliPayBindVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 请求绑定支付宝账号
     */
    public void bindAccount(WdAccountReqBody info) {
        // info is posted as given, and the view model adds nothing to the body.
        onScopeStart(userApi.postWdAccountBind(info,new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String str) {
                        LiveDataResult<String> result = new LiveDataResult<>();
                        result.setData(str);
                        bindResult.setValue(result);
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        LiveDataResult<String> result = new LiveDataResult<>();
                        // A null or "" message is replaced by the y_n text, so the bind screen
                        // never shows a blank error.
                        result.setError(errorCode, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.y_n) : message);
                        bindResult.setValue(result);
                    }
                }));
    }

    /**
     * 绑定账户验证码
     */
    public void requestAuthCode(String phone, String phoneArea) {
        // The literal "7" is the code-type argument of getAuthCode; BindBankCardVM and SendPwVM
        // pass the same value.
        onScopeStart(userApi.getAuthCode(phone, phoneArea, "7", new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String str) {
                        LiveDataResult<String> result = new LiveDataResult<>();
                        result.setData(str);
                        authCodeResult.setValue(result);
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        LiveDataResult<String> result = new LiveDataResult<>();
                        result.setError(errorCode, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.y_n) : message);
                        authCodeResult.setValue(result);
                    }
                }));
    }

}
