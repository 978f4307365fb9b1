/*
 * Error callback for YouKuUpHttpApi requests holding just the YouKuBean: the accept overloads
 * defer to OnErrorDefaults, and onError passes the bean and ErrorInfo to the static
 * YouKuUpHttpApi.handleError so the log names that bean's eventType.
 */
package com.alveren.updata.http;

import com.alveren.updata.bean.YouKuBean;
import com.alveren.updata.call.OnError;

import onerror.OnErrorDefaults;

import rxhttp.wrapper.entity.ErrorInfo;

public final class YouKuErrorCallback implements OnError {
    public final YouKuBean bean;

    public YouKuErrorCallback(YouKuBean bean) {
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
        YouKuUpHttpApi.handleError(this.bean, it);
    }
}
