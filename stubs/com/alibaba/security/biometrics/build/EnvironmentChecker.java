// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.EnvironmentChecker):
// checks the device can run a liveness run.
package com.alibaba.security.biometrics.build;

import android.os.Bundle;

public interface EnvironmentChecker {
    boolean check(Bundle params);

    int getErrorCode();
}
