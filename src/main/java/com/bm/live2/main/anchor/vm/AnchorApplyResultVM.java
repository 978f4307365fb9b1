/*
 * Loads the apply-result text for the result page and publishes it through resultData, which
 * observers read for either the text or an error code and message.
 */
package com.bm.live2.main.anchor.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

/**
 * @Desc 主播申请结果页
 */
public class AnchorApplyResultVM extends BaseViewModel {

    public LiveDataWrap<String> resultData = new LiveDataWrap<>();

    public AnchorApplyResultVM(@NonNull Application application) {
        super(application);
    }

    public void fetchApplyResult() {
        // The request built here goes to onScopeStart with a callback constructed on this view
        // model; each call posts its outcome into the same resultData.
        onScopeStart(new LiveHttpApi().getApplyResultText(
                new ScopeCallback<String>(this) {
                    @Override
                    public void onFailed(int code, String msg) {
                        resultData.setError(code, msg);

                    }

                    @Override
                    public void onSuccess(String data) {
                        resultData.setData(data);
                    }
                }));
    }

}
