/*
 * Error callback for BaiduUpHttpApi requests: the accept overloads defer to OnErrorDefaults, and
 * onError forwards the ErrorInfo to the static BaiduUpHttpApi.handleError along with the api and
 * the BaiduUpBean captured at construction, so the handler knows which upload failed.
 */
package com.alveren.updata.http;

import com.alveren.updata.bean.BaiduUpBean;
import com.alveren.updata.call.OnError;

import onerror.OnErrorDefaults;

import rxhttp.wrapper.entity.ErrorInfo;

public final class BaiduErrorCallback implements OnError {
    public final BaiduUpHttpApi api;
    public final BaiduUpBean bean;

    public BaiduErrorCallback(BaiduUpHttpApi api, BaiduUpBean bean) {
        this.api = api;
        this.bean = bean;
    }

    @Override
    public void accept(Object t) throws Exception {
        OnErrorDefaults.acceptObject(this, t);
    }

    @Override
    public void accept(Throwable err) throws Exception {
        OnErrorDefaults.acceptThrowable(this, err);
    }

    @Override
    public final void onError(ErrorInfo it) {
        BaiduUpHttpApi.handleError(this.api, this.bean, it);
    }
}
