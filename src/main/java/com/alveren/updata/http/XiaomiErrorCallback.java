/*
 * Routes a failed XiaomiUpHttpApi request back to it: the accept overloads defer to
 * OnErrorDefaults, and onError passes the ErrorInfo with the held api to the static handleError.
 */
package com.alveren.updata.http;

import com.alveren.updata.call.OnError;

import onerror.OnErrorDefaults;

import rxhttp.wrapper.entity.ErrorInfo;

public final class XiaomiErrorCallback implements OnError {
    public final XiaomiUpHttpApi api;

    public XiaomiErrorCallback(XiaomiUpHttpApi api) {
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
        XiaomiUpHttpApi.handleError(this.api, it);
    }
}
