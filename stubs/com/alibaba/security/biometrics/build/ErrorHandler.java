// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.ErrorHandler):
// hears the result code a liveness run ends with.
package com.alibaba.security.biometrics.build;

public interface ErrorHandler {
    void onResult(int code);
}
