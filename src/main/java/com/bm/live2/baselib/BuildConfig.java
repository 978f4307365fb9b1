package com.bm.live2.baselib;

public final class BuildConfig {

    public static final Boolean ENABLE_DEBUG_LOG = true;
    public static final Boolean ENABLE_RELEASE_MODE = false;
    public static final Integer VERSION_CODE = 1;
    public static final Boolean ENABLE_ANALYTICS = true && ENABLE_DEBUG_LOG;
    public static final Boolean ENABLE_CRASH_REPORT = true && ENABLE_ANALYTICS;
    public static final Integer CACHE_DAYS = 4;
    public static final Boolean ENABLE_PUSH = true && ENABLE_CRASH_REPORT;
    public static final Boolean ENABLE_SHARE = true && ENABLE_PUSH;
    public static final Boolean ENABLE_LOGIN = true && ENABLE_SHARE;
    public static final Integer MAX_RETRY_COUNT = CACHE_DAYS;
    public static final Boolean ENABLE_OFFLINE_CACHE = true && ENABLE_LOGIN;
    public static final Boolean ENABLE_TEST_SERVER = false && ENABLE_RELEASE_MODE;
    public static final Boolean ENABLE_UPDATE_CHECK = true && ENABLE_OFFLINE_CACHE;


}
