/*
 * Loads the registration reward activity and publishes it in activitiesResult as a LiveDataResult
 * holding either the data or an error.
 */
package com.bm.live2.main.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.RegisterMoneyActivities;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.config.anchor.AnchorConfig;

public class LiveInputVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    /**
     * 注册有奖活动
     */
    public LiveDataWrap<RegisterMoneyActivities> activitiesResult = new LiveDataWrap<>();

    public LiveInputVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 请求获取注册有奖活动
     */
    public void loadRegisterActivities() {
        // With anchor comments disabled in AnchorConfig no request is made and activitiesResult
        // receives nothing, so observers keep their previous value.
        if (!AnchorConfig.isAnchorCommentEnabled()) return;
        liveHttpApi.getCashActivity(new ScopeCallback<RegisterMoneyActivities>(this) {

            @Override
            public void onSuccess(RegisterMoneyActivities result) {
                if (result != null) {
                    LiveDataResult<RegisterMoneyActivities> ldr = new LiveDataResult<>();
                    ldr.setData(result);
                    activitiesResult.setValue(ldr);
                } else {
                    // A null result becomes an error with code 0 and an empty message, so
                    // observers handle it like a failed request.
                    onFailed(0, "");
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                LiveDataResult<RegisterMoneyActivities> ldr = new LiveDataResult<>();
                ldr.setError(code, errMsg);
                activitiesResult.setValue(ldr);
            }
        });
    }
}
