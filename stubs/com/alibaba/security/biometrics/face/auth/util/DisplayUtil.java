// Stand-in for the Alibaba face liveness SDK's display helper
// (com.alibaba.security.biometrics.face.auth.util.DisplayUtil): the camera rotation in degrees and
// the back camera configuration string it was given.
package com.alibaba.security.biometrics.face.auth.util;

public class DisplayUtil {
    private static int rotation;
    private static String backCameraConfig;

    public static int getRotation() {
        return rotation;
    }

    public static void setRotation(int degrees) {
        rotation = degrees;
    }

    public static void setBackCameraConfig(String config) {
        backCameraConfig = config;
    }

    public static String getBackCameraConfig() {
        return backCameraConfig;
    }
}
