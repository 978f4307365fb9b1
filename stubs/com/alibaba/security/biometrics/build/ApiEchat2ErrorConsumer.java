// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.ApiEchat2ErrorConsumer):
// a processor that starts a UI activity for the run and hears its errors back as local
// broadcasts under its own name; it keeps the AuthContext handed to each activity.
package com.alibaba.security.biometrics.build;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class ApiEchat2ErrorConsumer extends BaseDetectProcessor {
    private static final Map<String, AuthContext> SAVED = new HashMap<>();

    protected String processorName = getClass().getName();
    protected ErrorReceiver errorReceiver;

    /** Keeps the run for the activity of that name. */
    protected static void saveAuthContext(String activityName, AuthContext context) {
        synchronized (SAVED) {
            SAVED.put(activityName, context);
        }
    }

    public static AuthContext getAuthContext(String activityName) {
        synchronized (SAVED) {
            return SAVED.get(activityName);
        }
    }

    /** Hears the errors the activity broadcasts; they go to the run's callback. */
    public class ErrorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int code = intent.getIntExtra("K_ERROR_CODE", -1);
            LogUtil.e("liveness error " + code);
            if (authContext != null && authContext.getAuthCallback() != null) {
                authContext.getAuthCallback().onError(getHost(), code, intent.getExtras() != null ? intent.getExtras() : new android.os.Bundle());
            }
        }
    }
}
