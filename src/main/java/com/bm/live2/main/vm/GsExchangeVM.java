/*
 * Queries the user's exchange limit and posts it to exchangeLimit, copying its rate into
 * exchangeRate, then runs an exchange and posts its outcome to exchangeResult. Both requests use
 * callbacks tied to the owner from getOwner().
 */
package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.data.ExchangeLimit;

/**
 * 球票兑换球钻：兑换额度、汇率及兑换结果
 */
public class GsExchangeVM extends BaseViewModel {

    private final LiveHttpApi api = new LiveHttpApi();
    public LiveDataWrap<ExchangeLimit> exchangeLimit = new LiveDataWrap<>();//兑换额度
    public MutableLiveData<String> exchangeRate = new MutableLiveData<>();//汇率
    public LiveDataWrap<Object> exchangeResult = new LiveDataWrap<>();//兑换结果

    public GsExchangeVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 查询兑换额度，汇率随额度一起返回
     */
    public void loadExchangeLimit() {
        onScopeStart(api.getExchangeLimit(new LifecycleCallback<ExchangeLimit>(getOwner()) {
            @Override
            public void onSuccess(ExchangeLimit data) {
                exchangeLimit.setData(data);
                // A null limit is still posted as data, but exchangeRate is updated only when a
                // limit arrives, so the previous rate stays in place.
                if (data != null) {
                    exchangeRate.setValue(data.getExchangeRate());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                exchangeLimit.setError(errorCode, errorMsg);
            }
        }));
    }

    /**
     * 兑换
     */
    public void exchange(String amount, String rate) {
        // Amount and rate are passed to the API as the given strings, with no check in this
        // method.
        onScopeStart(api.exchangeCoins(amount, rate, new LifecycleCallback<Object>(getOwner()) {
            @Override
            public void onSuccess(Object data) {
                // The response body is passed on unread; observers only need to know that the
                // exchange succeeded.
                exchangeResult.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                exchangeResult.setError(errorCode, errorMsg);
            }
        }));
    }
}
