/*
 * Error callback for UcShenMaHttpApi requests that holds only the UcHuichuanUpBean, with no api
 * instance: the accept overloads defer to OnErrorDefaults, and onError passes the bean and
 * ErrorInfo to the static UcShenMaHttpApi.onReportError.
 */
package com.alveren.updata.http;

import com.alveren.updata.bean.UcHuichuanUpBean;
import com.alveren.updata.call.OnError;

import onerror.OnErrorDefaults;

import rxhttp.wrapper.entity.ErrorInfo;

public final class UcShenMaErrorCallback implements OnError {
    public final UcHuichuanUpBean bean;

    public UcShenMaErrorCallback(UcHuichuanUpBean bean) {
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
        UcShenMaHttpApi.onReportError(this.bean, it);
    }
}
