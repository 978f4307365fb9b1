// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.EnvironmentCheckerImpl):
// the device needs a camera; without one the check fails with code 170 (not supported).
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class EnvironmentCheckerImpl implements EnvironmentChecker {
    private final Context context;
    private int errorCode;

    public EnvironmentCheckerImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean check(Bundle params) {
        boolean camera = context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        errorCode = camera ? 0 : 170;
        return camera;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }
}
