// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.KeyConstants):
// parameter keys.
package com.alibaba.security.biometrics.build;

public class KeyConstants {
    public static final String KEY_FACE_IMG_CHECK_ENABLE = "K_FACE_IMG_CHECK_ENABLE";
}
