// Stand-in for the Alibaba face liveness SDK's detect callback (com.alibaba.security.biometrics.face).
package com.alibaba.security.biometrics.face;

import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;

public interface FaceDetectCallback extends AuthContext.Callback {
    void onDetectResult(AuthContext context, FaceDetectResult result, FaceFrame frame);

    void onMessage(AuthContext context, String message, Bundle data);
}
