/*
 * Error callback for KuaiShouApiHttpApi requests: the accept overloads defer to OnErrorDefaults,
 * and onError hands the ErrorInfo to the static KuaiShouApiHttpApi.handleError along with the api
 * and the ComDataUpBean of the failed request, both set once in the constructor.
 */
package com.alveren.updata.http;

import com.alveren.updata.bean.ComDataUpBean;
import com.alveren.updata.call.OnError;

import onerror.OnErrorDefaults;

import rxhttp.wrapper.entity.ErrorInfo;

public final class KuaiShouErrorCallback implements OnError {
    public final KuaiShouApiHttpApi api;
    public final ComDataUpBean bean;

    public KuaiShouErrorCallback(KuaiShouApiHttpApi api, ComDataUpBean bean) {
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
        KuaiShouApiHttpApi.handleError(this.api, this.bean, it);
    }
}
