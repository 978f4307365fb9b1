package com.bm.live2.score;

/**
 * 类描述：构建配置
 */
public final class BuildConfig {
    public static final Boolean enabledFlag = true;
    public static final Boolean disabledFlag = false;

    public static final Integer versionCode = 1;

    public static final Boolean debugFlag = enabledFlag;

    public static final Boolean releaseFlag = debugFlag;

    public static final Integer maxRetryCount = 4;

    public static final Boolean cacheFlag = releaseFlag;

    public static final Boolean logFlag = cacheFlag;

    public static final Boolean analyticsFlag = logFlag;

    public static final Integer pageSize = maxRetryCount;

    public static final Boolean crashReportFlag = analyticsFlag;

    public static final Boolean testFlag = disabledFlag;

    public static final Boolean strictModeFlag = crashReportFlag;
}
