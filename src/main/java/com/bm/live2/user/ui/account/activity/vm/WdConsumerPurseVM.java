/*
 * Loads the consumer purse, submits Wd data and requests a verification code, each through one
 * UserHttpApi call. Each call reports into its own LiveDataWrap, using setData on success and
 * setError on failure. The three calls share no state, so the view decides their order.
 */
package com.bm.live2.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.user.R;
import com.bm.live2.user.data.PurseData;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.data.WdData;

public class WdConsumerPurseVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();
    public LiveDataWrap<Boolean> boolResult = new LiveDataWrap<>();
    public LiveDataWrap<PurseData> purseResult = new LiveDataWrap<>();
    public LiveDataWrap<WdData> wdDataResult = new LiveDataWrap<>();
    public LiveDataWrap<String> authCodeResult = new LiveDataWrap<>();

    public WdConsumerPurseVM(@NonNull Application application) {
        super(application);
    }

    public void loadPurse() {
        onScopeStart(api.getConsumerPurseData(new ApiCallback<PurseData>() {
            @Override
            public void onSuccess(PurseData purseData) {
                purseResult.setData(purseData);
            }

            @Override
            public void onFailed(int i, String s) {
                // A null or empty error message is replaced by a resource string, so the view
                // always has text to show.
                purseResult.setError(i, TextUtils.isEmpty(s) ? AppUtils.getString2(R.string.y_n) : s);
            }
        }));
    }


    /**
     * All arguments go to the request unchanged; the amount stays a string and is not parsed or
     * checked here.
     */
    public void submitWdData(int type, String phone, String amount, String code, String smsCode) {
        onScopeStart(api.wdData(type, phone, amount, code, smsCode, new ApiCallback<WdData>() {
            @Override
            public void onSuccess(WdData wdData) {
                if (wdData != null) {
                    wdDataResult.setData(wdData);
                } else {
                    // A null body is routed through onFailed with code -1, so the observer sees
                    // one error path.
                    onFailed(-1, AppUtils.getString2(R.string.h_yu));
                }
            }

            @Override
            public void onFailed(int i, String s) {
                wdDataResult.setError(i, s);
            }
        }));
    }

    public void sendAuthCode(String account, String areaCode) {
        // The literal "7" is always sent as the third argument, together with the caller's account
        // and area code.
        onScopeStart(api.getAuthCode(account, areaCode, "7", new ApiCallback<String>() {
            @Override
            public void onSuccess(String res) {
                authCodeResult.setData(res);
            }

            @Override
            public void onFailed(int i, String s) {
                authCodeResult.setError(i, s);
            }
        }));
    }
}
