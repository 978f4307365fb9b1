// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.SystemChecker):
// whether the face engine can run here: it cannot, there is no face engine in this build.
package com.alibaba.security.biometrics.build;

public class SystemChecker {
    public static boolean isSupported() {
        return false;
    }
}
