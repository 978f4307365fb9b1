/*
 * Routes a failed RxHttp request to VivoHttpApi: the accept overloads defer to OnErrorDefaults,
 * and onError passes the ErrorInfo and the held api to the static onReportError.
 */
package com.alveren.updata.http;

import com.alveren.updata.call.OnError;

import onerror.OnErrorDefaults;

import rxhttp.wrapper.entity.ErrorInfo;

public final class VivoErrorCallback implements OnError {
    public final VivoHttpApi api;

    public VivoErrorCallback(VivoHttpApi api) {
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
        VivoHttpApi.onReportError(this.api, it);
    }
}
