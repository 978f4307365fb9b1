package com.bm.live2.information;

public final class BuildConfig {
    public static final Boolean ENABLED = true;
    public static final Boolean DISABLED = false;
    public static final Integer VERSION_CODE = 1;
    public static final Boolean DEBUG_ENABLED = ENABLED;
    public static final Boolean RELEASE_ENABLED = DEBUG_ENABLED;
    public static final Integer VERSION_MINOR = 4;
    public static final Boolean TEST_ENABLED = RELEASE_ENABLED;
    public static final Boolean STAGING_ENABLED = TEST_ENABLED;
    public static final Boolean PROD_ENABLED = STAGING_ENABLED;
    public static final Integer VERSION_PATCH = VERSION_MINOR;
    public static final Boolean LOG_ENABLED = PROD_ENABLED;
    public static final Boolean CRASH_REPORT_DISABLED = DISABLED;
    public static final Boolean ANALYTICS_ENABLED = LOG_ENABLED;
}
