/*
 * Error callback for YiXiaoWangYiHttpApi requests: the accept overloads defer to OnErrorDefaults,
 * and onError hands the ErrorInfo to the static YiXiaoWangYiHttpApi.handleError with the api and
 * the YiXiaoBean of the failed report, so the logged line can name that report's aplink.
 */
package com.alveren.updata.http;

import com.alveren.updata.bean.YiXiaoBean;
import com.alveren.updata.call.OnError;

import onerror.OnErrorDefaults;

import rxhttp.wrapper.entity.ErrorInfo;

public final class YiXiaoWangYiErrorCallback implements OnError {
    public final YiXiaoWangYiHttpApi api;
    public final YiXiaoBean bean;

    public YiXiaoWangYiErrorCallback(YiXiaoWangYiHttpApi api, YiXiaoBean bean) {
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
        YiXiaoWangYiHttpApi.handleError(this.api, this.bean, it);
    }
}
