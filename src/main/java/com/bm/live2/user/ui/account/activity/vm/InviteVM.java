/*
 * Supplies invite data in two ways. It is the request behind the ItemTemplateVM base class, and it
 * also makes a separate call that extracts only the claimed task amount. Both go through
 * userApi.getAccount, so loadAlreadyMoney issues the same request again to update moneyResult.
 */
package com.bm.live2.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.base.template.ItemTemplateVM;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.user.data.InviteBean;
import com.bm.live2.user.data.UserHttpApi;

import io.reactivex.disposables.Disposable;

public class InviteVM extends ItemTemplateVM<InviteBean> {

    private UserHttpApi userApi = new UserHttpApi();

    //已领取任务金额
    public MutableLiveData<LiveDataResult<String>> moneyResult = new MutableLiveData<>();

    public InviteVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Hook through which ItemTemplateVM builds its request; the Disposable from getAccount is
     * returned to the caller.
     */
    @Override
    public Disposable createRequest(ApiCallback<InviteBean> callback) {
        return userApi.getAccount(callback);
    }

    /**
     * 已领取任务金额
     */
    public void loadAlreadyMoney() {
        onScopeStart(userApi.getAccount(new ApiCallback<InviteBean>() {
            @Override
            public void onSuccess(InviteBean data) {
                if (data != null) {
                    try {
                        LiveDataResult result = new LiveDataResult();
                        // The division by 100 happens before string concatenation. With an
                        // integral value such as 250, Java integer division gives "2"; with a
                        // floating value it gives "2.5".
                        result.setData(""+data.getAlreadyMoney()/100);
                        moneyResult.setValue(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Failures are ignored, so moneyResult keeps whatever value it last had.
            @Override
            public void onFailed(int errorCode, String message) {
            }
        }));
    }

}
