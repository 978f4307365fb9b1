package com.alveren.updata.http;

import com.alveren.updata.call.OnError;

import onerror.OnErrorDefaults;

import rxhttp.wrapper.entity.ErrorInfo;

/**
 * Error handler for XiMaLaYa reports, bound to the XiMaLaYaUpHttpApi that sent the request; the parsed error goes to
 * XiMaLaYaUpHttpApi.onReportError.
 */
public final class XiMaLaYaUpErrorHandler implements OnError {
    public final XiMaLaYaUpHttpApi api;

    public XiMaLaYaUpErrorHandler(XiMaLaYaUpHttpApi api) {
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
        XiMaLaYaUpHttpApi.onReportError(this.api, it);
    }
}
