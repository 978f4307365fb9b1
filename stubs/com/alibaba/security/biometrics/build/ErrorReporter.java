// Stand-in for the Alibaba face liveness SDK's error/event reporter
// (com.alibaba.security.biometrics.build.ErrorReporter): no reporting service here; events and
// exceptions are written to Android's log only.
package com.alibaba.security.biometrics.build;

import android.os.Bundle;

import com.alibaba.security.biometrics.util.LogUtil;

public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void onEvent(String eventId, Bundle data) {
        LogUtil.d("event " + eventId + " " + data);
    }

    public void onException(Throwable t) {
        LogUtil.exception(t);
    }

    public void report(Throwable t) {
        LogUtil.exception(t);
    }
}
