/*
 * Error callback for YouDaoHttpApi requests that keeps only the YouDaoUpBean: the accept overloads
 * defer to OnErrorDefaults, and onError passes the bean and ErrorInfo to the static
 * YouDaoHttpApi.handleError, which needs no api instance.
 */
package com.alveren.updata.http;

import com.alveren.updata.bean.YouDaoUpBean;
import com.alveren.updata.call.OnError;

import onerror.OnErrorDefaults;

import rxhttp.wrapper.entity.ErrorInfo;

public final class YouDaoErrorCallback implements OnError {
    public final YouDaoUpBean bean;

    public YouDaoErrorCallback(YouDaoUpBean bean) {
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
        YouDaoHttpApi.handleError(this.bean, it);
    }
}
