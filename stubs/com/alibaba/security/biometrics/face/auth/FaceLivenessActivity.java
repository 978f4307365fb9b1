// Stand-in for the Alibaba face liveness SDK's liveness screen
// (com.alibaba.security.biometrics.face.auth.FaceLivenessActivity): there is no face engine in this
// build, so the screen ends at once with code 170 (not supported).
package com.alibaba.security.biometrics.face.auth;

import android.os.Bundle;

import com.alibaba.security.biometrics.build.BaseActivity2;

public class FaceLivenessActivity extends BaseActivity2 {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!isFinishing()) finishWithResult(170);
    }
}
