package com.bm.live;

public final class BuildConfig {
  public static final Boolean FLAG_TRUE = Boolean.TRUE;
  
  public static final Boolean FLAG_FALSE = Boolean.FALSE;
  
  public static final Integer VERSION_CODE = 1;
  
  public static final Boolean FLAG_DEBUG = FLAG_TRUE;
  
  public static final Boolean FLAG_RELEASE = FLAG_DEBUG;
  
  public static final Integer VERSION_MINOR = 4;
  
  public static final Boolean FLAG_ANALYTICS = FLAG_RELEASE;
  
  public static final Boolean FLAG_CDN = FLAG_ANALYTICS;
  
  public static final Boolean FLAG_CRASH_REPORT = FLAG_CDN;
  
  public static final Integer VERSION_PATCH = VERSION_MINOR;
  
  public static final Boolean FLAG_LOG_UPLOAD = FLAG_CRASH_REPORT;
  
  public static final Boolean SHOW_EUROPEAN_CUP = FLAG_FALSE;
  
  public static final Boolean FLAG_SWITCH = FLAG_LOG_UPLOAD;
}
