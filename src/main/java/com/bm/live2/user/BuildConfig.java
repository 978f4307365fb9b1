package com.bm.live2.user;

public final class BuildConfig {

    public static final Boolean ENABLE_LOG = true;
    public static final Boolean ENABLE_RELEASE_MODE = false;
    public static final Integer VERSION_CODE = 1;

    public static final Boolean ENABLE_ANALYTICS = ENABLE_LOG;
    public static final Boolean ENABLE_PUSH = ENABLE_ANALYTICS;
    public static final Integer MAX_RETRY_COUNT = 4;


    public static final Boolean ENABLE_CACHE = ENABLE_PUSH;
    public static final Boolean ENABLE_UPLOAD = ENABLE_CACHE;
    public static final Boolean ENABLE_SHARE = ENABLE_UPLOAD;
    public static final Integer TIMEOUT_SECONDS = MAX_RETRY_COUNT;

    public static final Boolean ENABLE_LIVE = ENABLE_SHARE;
    public static final Boolean ENABLE_GUEST = ENABLE_RELEASE_MODE;

    public static final Boolean ENABLE_MIXED = ENABLE_LIVE;

}
