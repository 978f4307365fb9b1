/*
 * Fetches the user's withdrawal accounts of a given type and unbinds one, publishing each outcome
 * as a LiveDataResult in accountListResult or unbindResult. Each method starts one request through
 * onScopeStart. Its callback wraps either the data or an error code and message into a new
 * LiveDataResult and sets it on the matching LiveData. Because setValue is used, the callbacks
 * must run on the main thread.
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
import com.bm.live2.user.data.WdAccount;
import com.bm.live2.user.data.WdAccountReqBody;

import java.util.List;

/**
 * 支付宝账号列表
 */
public class AliPayAccountListVM extends BaseViewModel {

    private final UserHttpApi userApi = new UserHttpApi();

    /**
     * Each emission is a new LiveDataResult that holds either the list, passed through as received
     * (null included), or an error.
     */
    public MutableLiveData<LiveDataResult<List<WdAccount>>> accountListResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> unbindResult = new MutableLiveData<>();

    public AliPayAccountListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 请求支付宝账号列表
     */
    public void loadAccountList(int accountType) {
        // accountType is passed unchanged to getWdAccountList and chooses which kind of account is
        // listed.
        onScopeStart(userApi.getWdAccountList(accountType, new ApiCallback<List<WdAccount>>() {
                    @Override
                    public void onSuccess(List<WdAccount> wdAccounts) {
                        LiveDataResult<List<WdAccount>> result = new LiveDataResult<>();
                        result.setData(wdAccounts);
                        accountListResult.setValue(result);
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        LiveDataResult<List<WdAccount>> result = new LiveDataResult<>();
                        // TextUtils.isEmpty covers both null and "", so observers always get the
                        // string resource y_n instead of blank error text.
                        result.setError(errorCode, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.y_n) : message);
                        accountListResult.setValue(result);
                    }
                }));
    }

    /**
     * 解绑支付宝账号
     */
    public void unbindAccount(WdAccountReqBody info) {
        // info is sent unchanged, and the server's reply string becomes the data in unbindResult.
        onScopeStart(userApi.postWdAccountUnbind(info, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                unbindResult.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.y_n) : message);
                unbindResult.setValue(result);
            }

        }));
    }
}
