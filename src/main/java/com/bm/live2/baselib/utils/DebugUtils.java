/*
 * Holds the environment as static state that the setters write and the query methods read. Most
 * is...() names are aliases over five comparisons against envModel. envLog is read only by
 * isDebugLog, and envSwitch counts only together with release in the device-check gate.
 */
package com.bm.live2.baselib.utils;

/**
 * 运行环境标记，由 BaseApplication.initEnv 设置。
 * Env models: 1 开发 (dev), 2 测试 (test), 3 beta, 4 正式 (release), 5 预发 (preview); AppConfig
 * shows 1-4 with 4 as the default branch, 5 is the value chosen here for the preview env.
 */
public class DebugUtils {

    public static final int ENV_DEV = 1;
    public static final int ENV_TEST = 2;
    public static final int ENV_BETA = 3;
    public static final int ENV_RELEASE = 4;
    public static final int ENV_PREVIEW = 5;

    /**
     * Defaults to release until setEnvModel runs, so any check made earlier answers as release:
     * https on, isDebug false.
     */
    private static int envModel = ENV_RELEASE;
    private static boolean envLog;
    /**
     * Raw switch for the device check; read only through isDeviceCheckEnabled, which also requires
     * release.
     */
    private static boolean envSwitch;

    // 可疑设备（模拟器）检测结果，由启动页写入
    public static boolean exposed;

    public static void setEnvModel(int model) {
        envModel = model;
    }

    public static void setEnvLog(boolean log) {
        envLog = log;
    }

    public static void setEnvSwitch(boolean envSwitch) {
        DebugUtils.envSwitch = envSwitch;
    }

    /**
     * Each check compares the single envModel, so exactly one of isDev, isTest, isBeta, isPreEnv
     * and isRelease is true for models 1 to 5, and none for any other value.
     */
    public static boolean isDev() { return envModel == ENV_DEV; }

    public static boolean isDevEnv() { return isDev(); }

    public static boolean isDevEnvironment() { return isDev(); }

    public static boolean isDebugMode() { return isDev(); }

    public static boolean isTest() { return envModel == ENV_TEST; }

    public static boolean isTestEnv() { return isTest(); }

    public static boolean isTestEnvironment() { return isTest(); }

    public static boolean isTestMode() { return isTest(); }

    public static boolean isBeta() { return envModel == ENV_BETA; }

    public static boolean isBetaEnv() { return isBeta(); }

    public static boolean isBetaMode() { return isBeta(); }

    public static boolean isPreEnv() { return envModel == ENV_PREVIEW; }

    public static boolean isPreviewEnv() { return isPreEnv(); }

    public static boolean isRelease() { return envModel == ENV_RELEASE; }

    public static boolean isReleaseEnv() { return isRelease(); }

    /**
     * isProd is the same as isRelease; preview (5) is not prod, so it gets neither https nor
     * device checks.
     */
    public static boolean isProd() { return isRelease(); }

    // 开发、测试包
    public static boolean isDebug() { return isDev() || isTest(); }

    /**
     * Returns only what setEnvLog stored, whatever envModel is.
     */
    public static boolean isDebugLog() { return envLog; }

    // 正式、beta 用 https
    public static boolean useHttps() { return isProd() || isBeta(); }

    /**
     * Alias of useHttps: true for release (4) and beta (3), false for dev, test and preview.
     */
    public static boolean isHttpsEnabled() { return useHttps(); }

    // 可疑设备检测只在正式环境打开
    public static boolean isDeviceCheckEnabled() { return isRelease() && envSwitch; }

    // 调试断点位置，无操作
    public static void breakpoint() {
    }
}
