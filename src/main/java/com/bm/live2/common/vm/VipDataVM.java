/*
 * Submits a VIP order through LiveHttpApi and publishes the outcome in resultLiveData as a
 * LiveDataResult: a URL string on success, or an error code and message on failure.
 */
package com.bm.live2.common.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;

public class VipDataVM extends BaseViewModel {

    /**
     * Each view model creates its own LiveHttpApi instance.
     */
    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    public MutableLiveData<LiveDataResult<String>> resultLiveData =new MutableLiveData<>();

    public VipDataVM(@NonNull Application application) {
        super(application);
    }

    public void submitVipOrder(String itemId,String type,String activeCode){
        // ScopeCallback receives this view model. Each outcome builds a fresh LiveDataResult, so
        // observers get a new value every time.
        liveHttpApi.submitVipOrder(itemId, type, activeCode, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String url) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(url);
                // setValue is LiveData's main-thread setter, so this callback must be invoked on
                // the main thread.
                resultLiveData.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                // A failure replaces any earlier URL with a result that holds only the error.
                liveDataResult.setError(code,msg);
                resultLiveData.setValue(liveDataResult);
            }

        });
    }
}
