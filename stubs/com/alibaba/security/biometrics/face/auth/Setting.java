// Stand-in for the Alibaba face liveness SDK's defaults (com.alibaba.security.biometrics.face.auth.Setting).
package com.alibaba.security.biometrics.face.auth;

public class Setting {
    public static boolean DEBUG = false;
    /** Liveness timeout, seconds. */
    public static final int DEFAULT_TIMEOUT = 40;
    public static int TIMEOUT = DEFAULT_TIMEOUT;
    public static final float DEFAULT_ACTIVE_ACTION_THRESHOLD = 0.5f;
    public static final float DEFAULT_NOTACTIVE_ACTION_THRESHOLD = 0.3f;
    public static float ACTIVE_ACTION_THRESHOLD = DEFAULT_ACTIVE_ACTION_THRESHOLD;
    public static float NOT_ACTIVE_ACTION_THRESHOLD = DEFAULT_NOTACTIVE_ACTION_THRESHOLD;
    public static final int DEFAULT_NF_T = 10;
    public static final float DEFAULT_YAW_THRESHOLD = 0.2f;
    public static final float DEFAULT_PITCH_THRESHOLD = 0.2f;
    public static int MINE_THRESHOLD = 3;
    public static int RETRY_THRESHOLD = 3;
    public static int NO_FACE_THRESHOLD = 10;
    public static float MIN_BRIGHTNESS = 0.1f;
    public static final String DEFAULT_THEME = "default";
}
