package com.alveren.updata.http;

import com.alveren.updata.call.OnError;

import onerror.OnErrorDefaults;

import rxhttp.wrapper.entity.ErrorInfo;

/**
 * Error handler for Weibo reports, bound to the WeiboUpHttpApi that sent the request; the parsed error goes to
 * WeiboUpHttpApi.onReportError.
 */
public final class WeiboUpErrorHandler implements OnError {
    public final WeiboUpHttpApi api;

    public WeiboUpErrorHandler(WeiboUpHttpApi api) {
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
        WeiboUpHttpApi.onReportError(this.api, it);
    }
}
