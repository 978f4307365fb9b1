// Stand-in for the Alibaba face liveness SDK's parameter helper
// (com.alibaba.security.biometrics.auth.params.FaceParamsHelper): the run's parameters as a Bundle.
package com.alibaba.security.biometrics.auth.params;

import android.os.Bundle;

public class FaceParamsHelper {
    private final Bundle params;

    public FaceParamsHelper() {
        this(new Bundle());
    }

    public FaceParamsHelper(Bundle params) {
        this.params = params != null ? params : new Bundle();
    }

    public static FaceParamsHelper create(Bundle params) {
        return new FaceParamsHelper(params);
    }

    public Bundle getParams() {
        return params;
    }

    /** Fills the keys that are absent with their defaults. */
    public void loadDefaults() {
        if (!params.containsKey("K_TIMEOUT")) params.putInt("K_TIMEOUT", com.alibaba.security.biometrics.face.auth.Setting.DEFAULT_TIMEOUT);
    }

    public String getAppId() {
        return params.getString("K_APP_ID", "");
    }

    public String getDeviceId() {
        return params.getString("K_DEVICE_ID", "");
    }

    public String getSessionId() {
        return params.getString("K_SESSION_ID", "");
    }

    public String getUserId() {
        return params.getString("K_USER_ID", "");
    }
}
