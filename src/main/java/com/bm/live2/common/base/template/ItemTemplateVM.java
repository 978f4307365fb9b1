/*
 * Generic loader whose subclass builds the actual request in createRequest; loadData passes it a
 * callback that publishes results to one shared LiveDataWrap, and hands the returned Disposable to
 * onScopeStart.
 */
package com.bm.live2.common.base.template;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.DataResultExt;
import com.bm.live2.common.livedata.LiveDataWrap;

import io.reactivex.disposables.Disposable;

public abstract class ItemTemplateVM<Bean extends TemplateBean> extends BaseViewModel {
    private LiveDataWrap<DataResultExt<Bean>> liveData = new LiveDataWrap<>();

    public ItemTemplateVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<DataResultExt<Bean>> getLiveData() {
        return liveData;
    }

    /**
     * 通用加载数据实现
     */
    public void loadData() {
        onScopeStart(createRequest(new ApiCallback<Bean>() {
            @Override
            public void onSuccess(Bean info) {
                // A success is wrapped in a DataResultExt and set as data, while a failure is
                // passed on as an error with its code and message.
                DataResultExt infoExt = new DataResultExt<>(info);
                liveData.setData(infoExt);
            }

            @Override
            public void onFailed(int code, String message) {
                liveData.setError(code, message);
            }
        }));
    }

    public abstract Disposable createRequest(ApiCallback<Bean> callback);
}
