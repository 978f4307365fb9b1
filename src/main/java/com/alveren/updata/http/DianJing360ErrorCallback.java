/*
 * Error callback for DianJing360rUpHttpApi requests: the accept overloads defer to
 * OnErrorDefaults, and onError passes the ErrorInfo to the static
 * DianJing360rUpHttpApi.handleError together with the api instance and the DianJing360UpBean of
 * the failed upload, both fixed when the callback is built.
 */
package com.alveren.updata.http;

import com.alveren.updata.bean.DianJing360UpBean;
import com.alveren.updata.call.OnError;

import onerror.OnErrorDefaults;

import rxhttp.wrapper.entity.ErrorInfo;

public final class DianJing360ErrorCallback implements OnError {
    public final DianJing360rUpHttpApi api;
    public final DianJing360UpBean bean;

    public DianJing360ErrorCallback(DianJing360rUpHttpApi api, DianJing360UpBean bean) {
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
        DianJing360rUpHttpApi.handleError(this.api, this.bean, it);
    }
}
