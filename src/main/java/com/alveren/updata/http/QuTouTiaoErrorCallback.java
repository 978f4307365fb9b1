/*
 * Routes a failed RxHttp request to QuTouTiaoHttpApi: the accept overloads defer to
 * OnErrorDefaults, and onError passes the ErrorInfo with the api kept since construction to the
 * static onReportError.
 */
package com.alveren.updata.http;

import com.alveren.updata.call.OnError;

import onerror.OnErrorDefaults;

import rxhttp.wrapper.entity.ErrorInfo;

public final class QuTouTiaoErrorCallback implements OnError {
    public final QuTouTiaoHttpApi api;

    public QuTouTiaoErrorCallback(QuTouTiaoHttpApi api) {
        this.api = api;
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
        QuTouTiaoHttpApi.onReportError(this.api, it);
    }
}
